// Stand-in for the event callback that the bottom navigation and the image slider call: it gets the
// selected menu item or the tapped slide, and answers whether it took the event.
package events;

public interface EventCallback {

    boolean onEvent(Object event);
}
