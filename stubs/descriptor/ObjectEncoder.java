// Stand-in for Firebase encoders' ObjectEncoder (only the members this app calls).
package descriptor;

/**
 * Writes an object's fields into an ObjectEncoderContext; the caller opens and closes the object.
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
