package parcelwriter;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Each object and field starts with a header: its id in the low 16 bits with 0xFFFF above, then
 * the byte length of what follows, filled in by finishHeader.
 */
public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // A null bundle writes nothing
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    // Reads one header: {id, position where its content ends}
    public static int[] readHeader(Parcel parcel) {
        int id = parcel.readInt() & 0xFFFF;
        int length = parcel.readInt();
        return new int[]{id, parcel.dataPosition() + length};
    }
}
