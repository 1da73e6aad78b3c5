// Stand-in for Play services' SafeParcelWriter (only the members this app calls).
package helpers;

import android.os.Parcel;

/**
 * Writes a self-describing block: header id, byte length, then per field its id, byte length and
 * value. A reader can so skip a field it does not know, and a null value is not written at all.
 */
public final class ParcelWriter {
    /**
     * Returns the position just after the length slot, which endHeader needs.
     */
    public static int beginHeader(Parcel out, int headerId) {
        out.writeInt(headerId);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void writeString(Parcel out, int fieldId, String value) {
        if (value == null) {
            return;
        }
        out.writeInt(fieldId);
        out.writeInt(0);
        int start = out.dataPosition();
        out.writeString(value);
        endHeader(out, start);
    }

    /**
     * Fills the length slot before position with the bytes written since.
     */
    public static void endHeader(Parcel out, int position) {
        int end = out.dataPosition();
        out.setDataPosition(position - 4);
        out.writeInt(end - position);
        out.setDataPosition(end);
    }
}
