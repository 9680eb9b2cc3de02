package player;

import yellowbox.playerpro.activity.LauncherActivity;

/* Carries the launcher through the refresh to the home screen step. */
public final class PlayerController {
    public final LauncherActivity launcher;

    public PlayerController(LauncherActivity launcher) {
        this.launcher = launcher;
    }
}
