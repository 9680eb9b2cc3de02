package parcelable;

import android.os.Parcelable;

// A parcelable whose fields are written with ParcelWriter's headers
public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
