/*
 * Drives a two-channel sensor device on the 5277 bus. data_parser turns bits 0 and 1 of a status
 * byte into a state per channel, plus the times that channel last turned set and clear; these are
 * kept in fields so they persist between calls. get_configuration reads the device info and one
 * settings byte to build an address record (key 0) and a channel-mask record (key 1).
 * set_configuration takes the same two keys and changes the address before writing the mask.
 * RS-485 inquiry and commands return UNSUPPORTED.
 */
package root;

import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.util.HashMap;

import ru.p5277.cip.bus5277.BodyInfo;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.BodySettingsRead;
import ru.p5277.cip.bus5277.BodySettingsWrite;
import ru.p5277.cip.bus5277.Bus5277DeviceInstance;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.ECRName;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class x0001x0007_5277_doorsensor extends Bus5277DeviceInstance {
	/**
	 * Choicebox labels keyed by the two-bit channel mask, so keys 0 to 3 match the values read and
	 * written in configuration.
	 */
	private HashMap<Integer, String> items;
	
	/**
	 * Null until the first parse, so the first sample always records a timestamp.
	 */
	private Boolean state1;
	/**
	 * Each timestamp stays null until its transition is seen: a set bit stores into lock_time, a
	 * clear bit into unlock_time.
	 */
	private Long unlock_time1;
	private Long lock_time1;

	private Boolean state2;
	private Long unlock_time2;
	private Long lock_time2;

	public x0001x0007_5277_doorsensor(LogHandler l_log, long l_time_delta) {
		super(l_log, l_time_delta, 1);
		items = new HashMap<>();
		
		state1=null;
		unlock_time1=null;
		lock_time1=null;

		state2=null;
		unlock_time2=null;
		lock_time2=null;

		version="0.1";

		items.put(0, "No one");
		items.put(1, "Channel 1");
		items.put(2, "Channel 2");
		items.put(3, "Channel 1 & 2");
	}
	@Override
	public EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events) {
		return EProcResult.UNSUPPORTED;
	}
	@Override
	public EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param) {
		return EProcResult.UNSUPPORTED;
	}
	@Override
	protected void data_parser(long l_timestamp, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event) {
		// l_data must hold at least one byte. For example, 0x03 makes both channels true, and 0x02
		// gives channel 1 false and channel 2 true.
		int octet = l_data[0] & 0xFF;
		boolean _state1 = (0 != (octet & 0x01));
		boolean _state2 = (0 != (octet & 0x02));

		// Channel number is encoded in the high byte of the measure key
		if ((null == state1) || (state1 != _state1)){
			if (_state1) lock_time1 = l_timestamp;
			else unlock_time1 = l_timestamp;
			state1 = _state1;
		}
		// The channel (1 or 2) sits at bit 24 of the key, OR-ed onto the measure type id. All
		// three values are reported on every call, even when unchanged.
		l_measures.put(0x1000000 | EMeasureType.DATA_PORT.get_id(), state1);
		l_measures.put(0x1000000 | EMeasureType.LOCK_TIMESTAMP.get_id(), lock_time1);
		l_measures.put(0x1000000 | EMeasureType.UNLOCK_TIMESTAMP.get_id(), unlock_time1);

		// For example, if state2 was true and 0x01 arrives, unlock_time2 gets l_timestamp and
		// lock_time2 keeps its older value.
		if ((null == state2) || (state2 != _state2)){
			if (_state2) lock_time2 = l_timestamp;
			else unlock_time2 = l_timestamp;
			state2 = _state2;
		}
		l_measures.put(0x2000000 | EMeasureType.DATA_PORT.get_id(), state2);
		l_measures.put(0x2000000 | EMeasureType.LOCK_TIMESTAMP.get_id(), lock_time2);
		l_measures.put(0x2000000 | EMeasureType.UNLOCK_TIMESTAMP.get_id(), unlock_time2);

		// Has no channel bits, so it is shared by both channels.
		l_measures.put(EMeasureType.EVENT_TIMESTAMP.get_id(), l_timestamp);
	}

	@Override
	public EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
		// Stays INVALID_DATA when a response is neither OK nor NO_ANSWER.
		EProcResult result=EProcResult.INVALID_DATA;
		try {
			Bus5277Packet b5p=(Bus5277Packet) this.iface.communicate(new Bus5277Packet(EFunc.INFO, this.addr),
					36,
					20L, false);
			if (EResp.OK == b5p.get_resp()) {
				// The bus address parsed here later fills record 0.
				BodyInfo bi=new BodyInfo(((BodyRaw) b5p.get_body()).get_data(), 0);
				b5p=(Bus5277Packet) this.iface.communicate(new Bus5277Packet(EFunc.SETTINGS_READ, this.addr,
								new BodySettingsRead(0, 1)),
						5, 20L, false);
				if (EResp.OK == b5p.get_resp()) {
					// Masked to two bits so the value always matches a key of items.
					int octet=((BodyRaw) b5p.get_body()).get_byte() & 0x03;
					l_records.put(0,
							new TextfieldCR(0, ECRName.ADDRESS.toString(), Integer.toString(bi.get_bus_addr()),
									"\\d"));

					l_records.put(1, new ChoiceboxCR(1, "Channels used",
							Integer.toString(octet),
							items));
					result=EProcResult.OK;
				} else if (EResp.NO_ANSWER == b5p.get_resp())
					result = EProcResult.TIMEOUT;
			} else if (EResp.NO_ANSWER == b5p.get_resp()) result=EProcResult.TIMEOUT;
		} catch (Exception ex) {
			this.log(ELogType.ERR, ex);
			// Any exception, including a body of an unexpected class, is logged and reported as
			// FAULT.
			result=EProcResult.FAULT;
		}
		return result;
	}

	@Override
	public EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
		EProcResult result=EProcResult.OK;
		try {
			// Record 0 must hold a decimal number; a missing or non-numeric value throws and ends
			// as FAULT.
			int _addr=Integer.parseInt(l_records.get(0).get_value());
			if (_addr != this.addr) {
				result=EProcResult.INVALID_DATA;
				// The cast keeps only the low byte, so 300 would be sent as 44.
				BodyRaw body = new BodyRaw(new byte[]{(byte) _addr}, 0, 1);
				Bus5277Packet b5p = (Bus5277Packet) this.iface.communicate(new Bus5277Packet(EFunc.ADDR_SET, this.addr,
										body),
								4, 20L,
								false);
				// On a non-OK answer the method returns early, leaving addr unchanged and skipping
				// the settings write.
				if (EResp.NO_ANSWER == b5p.get_resp()) return EProcResult.TIMEOUT;
				else if (EResp.OK != b5p.get_resp()) return result;
				// Updated only after the device confirms, so the settings write below targets the
				// new address.
				this.addr=_addr;
			}

			// Sent as one byte at settings index 0, the same index get_configuration reads.
			int ch_mask=Integer.parseInt(l_records.get(1).get_value());
			Bus5277Packet b5p = (Bus5277Packet) this.iface.communicate(new Bus5277Packet(EFunc.SETTINGS_WRITE, this.addr,
									new BodySettingsWrite(0, new byte[]{(byte) ch_mask})),
							4, 20L,
							false);
			// Any other response means the device rejected the settings.
			if (EResp.OK == b5p.get_resp()) return EProcResult.OK;
			else if (EResp.NO_ANSWER == b5p.get_resp()) return EProcResult.TIMEOUT;
			else return EProcResult.INVALID_DATA;
		} catch (Exception ex) {
			this.log(ELogType.ERR, ex);
			result=EProcResult.FAULT;
		}
		return result;
	}
}
