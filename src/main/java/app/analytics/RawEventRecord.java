/*
 * Immutable holder pairing a raw_events row id with its metadata fingerprint, realtime flag, the
 * time of the previous event of the same name, and the event itself.
 */
package app.analytics;

import app.model.Entry;

// A raw_events row read back for rewriting.
public final class RawEventRecord {
    public final long rowId;
    public final long metadataFingerprint;
    public final boolean realtime;
    public final long previousTimestamp;
    public final Entry event;

    public RawEventRecord(long rowId, long metadataFingerprint, boolean realtime, long previousTimestamp, Entry event) {
        this.rowId = rowId;
        this.metadataFingerprint = metadataFingerprint;
        this.realtime = realtime;
        this.previousTimestamp = previousTimestamp;
        this.event = event;
    }
}
