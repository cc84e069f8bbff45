// Stand-in for the controller's command types; this driver takes none.
package c5277_interfaces.enums;

public enum ECommandType {
}
