// Stand-in for Play services' AbstractSafeParcelable (only the members this app calls).
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
