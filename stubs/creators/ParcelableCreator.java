// Stand-in for Play services' generated SafeParcelable creators (only the members this app calls).
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.TokenParcel;

/**
 * Reads the blocks that helpers.ParcelWriter writes. Kind 7 rebuilds a TokenParcel from string
 * fields 1 to 3; an unknown field id is skipped and a missing one stays null.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        in.readInt();
        int end = in.readInt();
        end += in.dataPosition();
        String[] fields = new String[4];
        while (in.dataPosition() < end) {
            int id = in.readInt();
            int next = in.readInt();
            next += in.dataPosition();
            if (id > 0 && id < fields.length) {
                fields[id] = in.readString();
            }
            in.setDataPosition(next);
        }
        in.setDataPosition(end);
        switch (kind) {
            case 7:
                return new TokenParcel(fields[1], fields[2], fields[3]);
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new TokenParcel[size];
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }
}
