// Start: the controller's part, on the stand-in bus with a sensor at address 5 using both channels.
package root;

import c5277_configuration.ConfigurationRecord;
import java.util.HashMap;
import java.util.TreeMap;
import ru.p5277.cip.bus5277.Bus5277Interface;

public class DoorSensorExample {
	public static void main(String[] l_args) {
		// The log handler prints the stack trace of each exception the driver logs.
		x0001x0007_5277_doorsensor driver=new x0001x0007_5277_doorsensor((l_type, l_ex) -> l_ex.printStackTrace(), 0);
		// The interface answers only packets sent to address 5, and its settings hold one byte, 3.
		driver.iface=new Bus5277Interface(5, new byte[]{3});
		// Must equal the interface's address, otherwise every request gets NO_ANSWER.
		driver.addr=5;
		// Each argument is one action: "read", "write" followed by two more arguments (address and
		// channel mask), or else a number taken as one data byte.
		for (int i=0; i < l_args.length; i++) {
			HashMap<Integer, ConfigurationRecord> records=new HashMap<>();
			System.out.print(l_args[i] + ": ");
			if ("read".equals(l_args[i])) {
				System.out.print(driver.get_configuration(records, false));
				records.values().forEach(l_record -> System.out.print(", " + l_record.name + " " + l_record.get_value()));
			} else if ("write".equals(l_args[i])) {
				// Each ++i consumes the next argument, so "write 7 1" takes three arguments; a
				// missing one throws ArrayIndexOutOfBoundsException.
				records.put(0, new ConfigurationRecord(0, "ADDRESS", l_args[++i]));
				records.put(1, new ConfigurationRecord(1, "Channels used", l_args[++i]));
				System.out.print(driver.set_configuration(records, false));
			} else {
				HashMap<Integer, Object> measures=new HashMap<>();
				// A non-number throws NumberFormatException, and the byte cast wraps values over
				// 127, so 255 becomes -1.
				driver.data_parser(System.currentTimeMillis(), new byte[]{(byte) Integer.parseInt(l_args[i])}, measures, true);
				// The TreeMap sorts the keys so the output order is stable; a channel number shows
				// in the high byte, e.g. 0x1000001 for channel 1 with id 1.
				new TreeMap<>(measures).forEach((l_key, l_value) -> System.out.printf("0x%x=%s ", l_key, l_value));
			}
			System.out.println();
		}
	}
}
