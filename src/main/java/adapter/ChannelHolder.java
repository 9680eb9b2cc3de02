/*
 * Row holder that ChannelAdapter creates for kind 8 rows.
 */
package adapter;

import android.view.View;

public class ChannelHolder extends ItemHolder {
    public ChannelHolder(View view) {
        super(view);
    }
}
