package workmodel;

// A row of the work spec table: its id and state (2 = running).
public final class WorkSpecRecord {
    public final String id;
    public final int state;

    public WorkSpecRecord(String id, int state) {
        this.id = id;
        this.state = state;
    }
}
