package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Reads an image's EXIF tags from its bytes. */
public final class ExifReader {
    public final ExifInterface exif;

    public ExifReader(InputStream stream) throws IOException {
        exif = new ExifInterface(stream);
    }

    /** 1 (normal) when the tag is absent. */
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
