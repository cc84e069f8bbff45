// Stand-in for the framework's bus packet.
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Packet {
	final EFunc func;
	final int addr;
	Object body;
	EResp resp;

	public Bus5277Packet(EFunc l_func, int l_addr) {
		this(l_func, l_addr, null);
	}
	public Bus5277Packet(EFunc l_func, int l_addr, Object l_body) {
		func=l_func;
		addr=l_addr;
		body=l_body;
	}
	public EResp get_resp() {
		return resp;
	}
	public Object get_body() {
		return body;
	}
}
