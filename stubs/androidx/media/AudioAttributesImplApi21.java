// Stand-in for AndroidX Media's AudioAttributesImplApi21: over the framework AudioAttributes.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes a;

    public AudioAttributesImplApi21(AudioAttributes attributes) {
        this.a = attributes;
    }

    @Override
    public int getUsage() {
        return a.getUsage();
    }
}
