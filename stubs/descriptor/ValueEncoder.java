// Stand-in for Firebase encoders' ValueEncoder (only the members this app calls).
package descriptor;

/**
 * Writes an object as one scalar value into a ValueEncoderContext.
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
