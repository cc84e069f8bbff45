// Stand-in for the controller's log types.
package c5277_interfaces.enums;

public enum ELogType {
	ERR
}
