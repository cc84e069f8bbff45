// Stand-in for the framework's base of bus drivers; the controller sets iface and addr.
package ru.p5277.cip.bus5277;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import java.util.HashMap;

public abstract class Bus5277DeviceInstance {
	private final LogHandler log_handler;
	protected String version;
	public Integer addr;
	public Bus5277Interface iface;

	public Bus5277DeviceInstance(LogHandler l_log, long l_time_delta, int l_param) {
		log_handler=l_log;
	}
	protected void log(ELogType l_type, Exception l_ex) {
		log_handler.log(l_type, l_ex);
	}
	public abstract EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events);
	public abstract EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param);
	protected abstract void data_parser(long l_timestamp, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event);
	public abstract EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);
	public abstract EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);
}
