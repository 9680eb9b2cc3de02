package workmodel;

import work.ProgressData;

// A row of the progress table: a work spec's latest progress.
public final class ProgressRecord {
    public final String workSpecId;
    public final ProgressData progress;

    public ProgressRecord(String workSpecId, ProgressData progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
