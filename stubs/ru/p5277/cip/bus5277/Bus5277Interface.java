// Stand-in for the controller's RS485 bus interface (a device), with one door sensor on it.
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Interface {
	private int addr;
	private final byte[] settings;

	public Bus5277Interface(int l_addr, byte[] l_settings) {
		addr=l_addr;
		settings=l_settings;
	}
	public Bus5277Packet communicate(Bus5277Packet l_packet, int l_reply_size, long l_timeout, boolean l_flag) {
		Bus5277Packet reply=new Bus5277Packet(l_packet.func, l_packet.addr);
		reply.resp=EResp.NO_ANSWER;
		if (l_packet.addr != addr) return reply;
		reply.resp=EResp.OK;
		switch (l_packet.func) {
			case INFO:
				reply.body=new BodyRaw(new byte[]{(byte) addr}, 0, 1);
				break;
			case SETTINGS_READ:
				BodySettingsRead read=(BodySettingsRead) l_packet.body;
				reply.body=new BodyRaw(settings, read.offset, read.length);
				break;
			case SETTINGS_WRITE:
				BodySettingsWrite write=(BodySettingsWrite) l_packet.body;
				if (write.offset + write.data.length > settings.length) reply.resp=EResp.ERROR;
				else System.arraycopy(write.data, 0, settings, write.offset, write.data.length);
				break;
			case ADDR_SET:
				addr=((BodyRaw) l_packet.body).get_byte() & 0xFF;
		}
		return reply;
	}
}
