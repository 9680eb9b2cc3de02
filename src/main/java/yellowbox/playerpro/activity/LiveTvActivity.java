/*
 * A CategoryScreenActivity screen opened in mode 13.
 */
package yellowbox.playerpro.activity;

public class LiveTvActivity extends CategoryScreenActivity {
    public LiveTvActivity() {
        super(13);
    }
}
