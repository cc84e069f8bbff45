// Stand-in for the controller's results of a driver's call.
package c5277_interfaces.enums;

public enum EProcResult {
	OK, INVALID_DATA, TIMEOUT, FAULT, UNSUPPORTED
}
