// Stand-in for the controller's log, handed to each driver.
package c5277_interfaces;

import c5277_interfaces.enums.ELogType;

public interface LogHandler {
	void log(ELogType l_type, Exception l_ex);
}
