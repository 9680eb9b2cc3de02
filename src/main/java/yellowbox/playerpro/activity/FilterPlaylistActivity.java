/*
 * A CategoryScreenActivity screen opened in mode 11.
 */
package yellowbox.playerpro.activity;

public class FilterPlaylistActivity extends CategoryScreenActivity {
    public FilterPlaylistActivity() {
        super(11);
    }
}
