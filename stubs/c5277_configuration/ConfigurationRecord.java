// Stand-in for the controller's configuration record: a named value that it shows and edits.
package c5277_configuration;

public class ConfigurationRecord {
	public final String name;
	private final String value;

	public ConfigurationRecord(int l_id, String l_name, String l_value) {
		name=l_name;
		value=l_value;
	}
	public String get_value() {
		return value;
	}
}
