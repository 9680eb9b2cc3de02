// The app's merged Runnable, kept in Material's package where R8 merged it: the delayed step after the launcher and the setting screens.
package com.google.android.material.timepicker;

import android.app.Activity;
import android.content.Intent;

import app.dispatch.DispatchHolder;
import com.google.android.gms.internal.ads.AppSettings;
import player.PlayerController;
import yellowbox.playerpro.activity.LiveTvActivity;
import yellowbox.playerpro.activity.PlaylistLiveTvActivity;
import yellowbox.playerpro.activity.ui.LocalStorageActivity;

public final class DelayedStep implements Runnable {
    public final int kind;
    public final Object obj;

    public DelayedStep(int kind, Object obj) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                // opens the signed-in account's home, picked by the saved login type, from the
                // launcher (through its PlayerController) or from a sign-in screen
                Activity launcher = obj instanceof PlayerController ? ((PlayerController) obj).launcher : (Activity) obj;
                String type = new AppSettings(launcher).getString("login_type");
                Class<?> home = type.equals("videos") ? LocalStorageActivity.class
                        : type.equals("playlist") ? PlaylistLiveTvActivity.class : LiveTvActivity.class;
                launcher.startActivity(new Intent(launcher, home));
                launcher.finish();
                return;
            }
            case 27:
                // multi-screen layout saved: the setting screen closes
                ((Activity) ((DispatchHolder) obj).target).finish();
                return;
            default:
                // 24, 26, 28: a setting was saved, its screen closes
                ((Activity) obj).finish();
        }
    }
}
