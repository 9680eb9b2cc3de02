/*
 * Row holder that ChannelAdapter creates for kind 10 rows.
 */
package adapter;

import android.view.View;

public class MenuHolder extends ItemHolder {
    public MenuHolder(View view) {
        super(view);
    }
}
