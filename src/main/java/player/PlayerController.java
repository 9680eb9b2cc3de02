package player;

import yellowbox.playerpro.activity.LauncherActivity;

/* Carries the launcher (E) through the refresh to the home screen step. */
public final class PlayerController {
    public final LauncherActivity E;

    public PlayerController(LauncherActivity launcher) {
        E = launcher;
    }
}
