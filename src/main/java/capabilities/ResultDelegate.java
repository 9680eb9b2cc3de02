package capabilities;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import app.receivers.MultiReceiver;
import audio.ResultDependency;
import audio.ResultParser;
import base.ValueConsumer;
import media.ResultOptions;

/**
 * Keeps the audio capabilities current: read from the sticky HDMI plug broadcast when registered,
 * then refreshed by each new broadcast (MultiReceiver's default kind); the listener hears changes.
 */
public final class ResultDelegate {
    public final Object options;
    public final Object dependency;
    public final ValueConsumer listener;
    public ResultParser capabilities;

    public ResultDelegate(Context context, ResultOptions options, ResultDependency dependency, ValueConsumer listener) {
        this.options = options;
        this.dependency = dependency;
        this.listener = listener;
        capabilities = ResultParser.parse(context, context.registerReceiver(new MultiReceiver(16, this), new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)), options, dependency);
    }

    public void update(ResultParser newCapabilities) {
        if (!newCapabilities.equals(capabilities)) {
            capabilities = newCapabilities;
            listener.accept(newCapabilities);
        }
    }
}
