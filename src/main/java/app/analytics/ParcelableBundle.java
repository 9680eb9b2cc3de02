/*
 * Wraps one Bundle as a Parcelable: writeToParcel stores it as field 1 inside a header block, and
 * reading back uses the shared CREATOR.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends parcelable.BaseParcelable {

    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new creator.IndexedCreator(6);
    public final Bundle extras;

    public ParcelableBundle(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = parcelwriter.ParcelWriter.beginHeader(parcel, 20293);
        parcelwriter.ParcelWriter.writeBundle(parcel, 1, this.extras);
        // finishHeader takes the position returned by beginHeader, so the block opened there is
        // closed after the bundle.
        parcelwriter.ParcelWriter.finishHeader(parcel, header);
    }
}
