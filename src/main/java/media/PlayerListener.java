package media;

/** Hears what changed in the player. */
public interface PlayerListener {
    void onVolumeChanged(float volume);

    void onLoadingChanged(boolean loading);

    void onShuffleChanged(boolean shuffle);
}
