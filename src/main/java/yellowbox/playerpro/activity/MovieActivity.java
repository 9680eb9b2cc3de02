/*
 * A CategoryScreenActivity screen opened in mode 14.
 */
package yellowbox.playerpro.activity;

public class MovieActivity extends CategoryScreenActivity {
    public MovieActivity() {
        super(14);
    }
}
