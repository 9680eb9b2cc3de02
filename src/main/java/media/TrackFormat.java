package media;

import java.util.List;

/** A track's format: its MIME type and the header data its decoder needs. */
public final class TrackFormat {
    public final String mimeType;
    public final List initializationData;

    public TrackFormat(String mimeType, List initializationData) {
        this.mimeType = mimeType;
        this.initializationData = initializationData;
    }
}
