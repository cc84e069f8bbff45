// Stand-in for the framework's request body of SETTINGS_WRITE.
package ru.p5277.cip.bus5277;

public class BodySettingsWrite {
	final int offset;
	final byte[] data;

	public BodySettingsWrite(int l_offset, byte[] l_data) {
		offset=l_offset;
		data=l_data;
	}
}
