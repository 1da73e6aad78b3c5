// Stand-in for Firebase datatransport's event payload (only the members this app calls).
package transport;

/**
 * What ResponseHandler.writeTo encodes. It has no fields of its own, so it is written by the
 * encoder registered for its class, or else by the fallback encoder.
 */
public class Payload {
}
