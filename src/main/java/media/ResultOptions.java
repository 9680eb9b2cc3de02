package media;

import android.media.AudioAttributes;

/** The audio attributes the capabilities are asked for. */
public final class ResultOptions {
    public final AudioAttributes attributes;

    public ResultOptions(AudioAttributes attributes) {
        this.attributes = attributes;
    }
}
