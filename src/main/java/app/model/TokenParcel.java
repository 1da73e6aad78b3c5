/*
 * Holds three strings that writeToParcel writes as fields 1, 2 and 3, in that order, between a
 * header opened with 20293 and the matching endHeader call.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

import helpers.ParcelWriter;

import safeparcel.AbstractSafeParcelable;

public final class TokenParcel extends AbstractSafeParcelable {

	public final String first, second, third;

	public static final Parcelable.Creator<TokenParcel> CREATOR = new ParcelableCreator(7);

	public TokenParcel(String first, String second, String third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public void writeToParcel(Parcel out, int flags) {
		int header = ParcelWriter.beginHeader(out, 20293);
		ParcelWriter.writeString(out, 1, first);
		ParcelWriter.writeString(out, 2, second);
		ParcelWriter.writeString(out, 3, third);
		// endHeader takes the position beginHeader returned, so every field must be written
		// between these two calls.
		ParcelWriter.endHeader(out, header);
	}

}
