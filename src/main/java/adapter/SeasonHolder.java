/*
 * Row holder that ChannelAdapter creates for kind 15 rows.
 */
package adapter;

import android.view.View;

public class SeasonHolder extends ItemHolder {
    public SeasonHolder(View view) {
        super(view);
    }
}
