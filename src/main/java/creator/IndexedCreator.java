/*
 * Rebuilds a ParcelableBundle from a parcel laid out as an outer header followed by field headers,
 * keeping only field 1, a Bundle; the bundle stays null when no such field appears.
 */
package creator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.ParcelableBundle;
import parcelwriter.ParcelWriter;

/**
 * Reads back what writeToParcel wrote; kind picks the parcelable (6: ParcelableBundle).
 */
public final class IndexedCreator implements Parcelable.Creator<ParcelableBundle> {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableBundle createFromParcel(Parcel parcel) {
        // The outer header's second value is the parcel position where the object ends; its first
        // value is not used.
        int end = ParcelWriter.readHeader(parcel)[1];
        Bundle bundle = null;
        // Unknown fields are skipped by their length
        while (parcel.dataPosition() < end) {
            int[] field = ParcelWriter.readHeader(parcel);
            if (field[0] == 1) {
                // If field 1 appears more than once, the last one read wins.
                bundle = parcel.readBundle(IndexedCreator.class.getClassLoader());
            }
            // Jumping to the field's recorded end puts the loop at the next header, even when
            // readBundle consumed a different amount.
            parcel.setDataPosition(field[1]);
        }
        return new ParcelableBundle(bundle);
    }

    @Override
    public ParcelableBundle[] newArray(int size) {
        return new ParcelableBundle[size];
    }
}
