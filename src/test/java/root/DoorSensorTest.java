/*
 * Tests the door sensor driver against a Bus5277Interface that answers at address 5 and holds one
 * settings byte, 3. read() and write() carry configuration records 0 (address) and 1 (channel
 * mask) as strings. channel() collects one channel's state and lock and unlock times from keys
 * whose high byte is the channel number.
 */
package root;

import static c5277_interfaces.enums.EMeasureType.*;
import static c5277_interfaces.enums.EProcResult.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.EProcResult;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import ru.p5277.cip.bus5277.Bus5277Interface;

public class DoorSensorTest {
	/**
	 * JUnit builds a new instance for each test, so the driver, records and measures start empty
	 * each time; the log handler discards everything.
	 */
	private final x0001x0007_5277_doorsensor driver=new x0001x0007_5277_doorsensor((l_type, l_ex) -> {}, 0);
	private final HashMap<Integer, ConfigurationRecord> records=new HashMap<>();
	private final HashMap<Integer, Object> measures=new HashMap<>();

	{
		driver.iface=new Bus5277Interface(5, new byte[]{3});
		driver.addr=5;
	}

	private List<String> read() {
		assertEquals(OK, driver.get_configuration(records, false));
		// Throws NullPointerException if get_configuration did not fill records 0 and 1.
		return asList(records.get(0).get_value(), records.get(1).get_value());
	}

	private EProcResult write(String l_addr, String l_mask) {
		records.put(0, new ConfigurationRecord(0, "ADDRESS", l_addr));
		records.put(1, new ConfigurationRecord(1, "Channels used", l_mask));
		return driver.set_configuration(records, false);
	}

	private List<Object> channel(int l_channel) {
		// For example, channel 2 gives base key 0x2000000, which is then ORed with each measure
		// id.
		int key=l_channel << 24;
		return asList(measures.get(key | DATA_PORT.get_id()), measures.get(key | LOCK_TIMESTAMP.get_id()), measures.get(key | UNLOCK_TIMESTAMP.get_id()));
	}

	@Test
	public void reads_configuration() {
		assertEquals(asList("5", "3"), read());
		driver.addr=6;
		// The interface ignores address 6, and the driver is expected to report this as TIMEOUT.
		assertEquals(TIMEOUT, driver.get_configuration(records, false));
	}

	@Test
	public void writes_configuration() {
		assertEquals(OK, write("7", "1"));
		assertEquals(asList("7", "1"), read());
		assertEquals(FAULT, write("x", "1"));
		// An empty settings array makes any settings write overrun, so the interface replies
		// ERROR, which is expected as INVALID_DATA.
		driver.iface=new Bus5277Interface(7, new byte[0]);
		assertEquals(INVALID_DATA, write("7", "1"));
	}

	@Test
	public void parses_data() {
		driver.data_parser(10, new byte[]{1}, measures, true);
		// Repeating byte 1 at time 20 must leave both channels' times at 10 and change only
		// EVENT_TIMESTAMP.
		driver.data_parser(20, new byte[]{1}, measures, true);
		assertEquals(asList(true, 10L, null), channel(1));
		assertEquals(asList(false, null, 10L), channel(2));
		assertEquals(20L, measures.get(EVENT_TIMESTAMP.get_id()));
		// Byte 2 flips both bits: channel 1 unlocks at 30 and channel 2 locks at 30, and each
		// keeps its older opposite time of 10.
		driver.data_parser(30, new byte[]{2}, measures, true);
		assertEquals(asList(false, 10L, 30L), channel(1));
		assertEquals(asList(true, 30L, 10L), channel(2));
	}

	@Test
	public void declines_polling_and_commands() {
		// The null arguments show the driver must return UNSUPPORTED without reading them.
		assertEquals(UNSUPPORTED, driver.inquire_rs485(null, null));
		assertEquals(UNSUPPORTED, driver.exec(null, 1, null));
	}
}
