// Stand-in for the controller's event.
package c5277_interfaces.events;

public class Event {
}
