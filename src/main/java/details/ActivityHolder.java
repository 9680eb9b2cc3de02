package details;

import yellowbox.playerpro.activity.DetailsSeriesActivity;

/* Listener of the series detail lists: the detail screen they belong to. */
public class ActivityHolder {
    public final DetailsSeriesActivity activity;

    public ActivityHolder(DetailsSeriesActivity activity) {
        this.activity = activity;
    }
}
