/*
 * Flips one VolumeController between silent and full volume. On each click the new level depends
 * only on the controller's enabled flag at that moment.
 */
package app.listener;

import android.view.View;

import playerui.VolumeController;

public final class VolumeToggleListener implements View.OnClickListener {
    public final int kind;
    public final VolumeController controller;

    public VolumeToggleListener(VolumeController volumeController, int kind) {
        this.kind = kind;
        this.controller = volumeController;
    }

    @Override
    public final void onClick(View view) {
        VolumeController volumeController = this.controller;
        // An enabled controller gets level 0.0f, and a disabled one gets 1.0f.
        volumeController.applyLevel(volumeController.enabled ? 0.0f : 1.0f);
    }
}
