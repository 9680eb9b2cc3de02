/*
 * A CategoryScreenActivity screen opened in mode 10.
 */
package yellowbox.playerpro.activity;

public class FilterActivity extends CategoryScreenActivity {
    public FilterActivity() {
        super(10);
    }
}
