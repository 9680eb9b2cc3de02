package screen;

// Whether the screen is unlocked; MultiReceiver mode 15 flips it on USER_PRESENT and SCREEN_OFF.
public class ScreenStateTracker {
    public boolean unlocked = true;
}
