/*
 * Row holder that ChannelAdapter creates for kind 17 rows.
 */
package adapter;

import android.view.View;

public class ScheduleHolder extends ItemHolder {
    public ScheduleHolder(View view) {
        super(view);
    }
}
