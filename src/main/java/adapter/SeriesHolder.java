/*
 * Row holder that ChannelAdapter creates for kind 13 rows.
 */
package adapter;

import android.view.View;

public class SeriesHolder extends ItemHolder {
    public SeriesHolder(View view) {
        super(view);
    }
}
