// Stand-in for the framework's request body of SETTINGS_READ.
package ru.p5277.cip.bus5277;

public class BodySettingsRead {
	final int offset;
	final int length;

	public BodySettingsRead(int l_offset, int l_length) {
		offset=l_offset;
		length=l_length;
	}
}
