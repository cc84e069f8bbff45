// Stand-in for the controller's choice box record.
package c5277_configuration;

import java.util.HashMap;

public class ChoiceboxCR extends ConfigurationRecord {
	public ChoiceboxCR(int l_id, String l_name, String l_value, HashMap<Integer, String> l_items) {
		super(l_id, l_name, l_value);
	}
}
