package subtitle;

import java.util.List;

/** Cues by time: the event times and the cues shown at a time. */
public interface CueSource {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    List getCues(long timeUs);
}
