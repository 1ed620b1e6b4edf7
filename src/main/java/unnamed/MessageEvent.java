/*
 * Holds one text message, fixed at construction.
 */
package unnamed;

public class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
