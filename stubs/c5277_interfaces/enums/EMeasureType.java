// Stand-in for the controller's measure types; a channel sits above the id, in the key's high byte.
package c5277_interfaces.enums;

public enum EMeasureType {
	DATA_PORT, LOCK_TIMESTAMP, UNLOCK_TIMESTAMP, EVENT_TIMESTAMP;

	public int get_id() {
		return ordinal();
	}
}
