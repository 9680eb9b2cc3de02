package audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

import media.ResultOptions;

/** Audio capabilities: the encodings the output takes and its channel count. */
public final class ResultParser {
    public static final int[] DEFAULT_ENCODINGS = {AudioFormat.ENCODING_PCM_16BIT};
    public final int[] encodings;
    public final int maxChannelCount;

    public ResultParser(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * From an HDMI plug broadcast: while plugged, its encodings and channel count; otherwise (or
     * routed to a device other than HDMI) plain 16-bit stereo PCM.
     */
    public static ResultParser parse(Context context, Intent intent, ResultOptions options, ResultDependency dependency) {
        boolean hdmi = dependency == null || dependency.routedDevice == null || dependency.routedDevice.getType() == AudioDeviceInfo.TYPE_HDMI;
        if (hdmi && intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
            return new ResultParser(encodings == null ? DEFAULT_ENCODINGS : encodings, intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new ResultParser(DEFAULT_ENCODINGS, 2);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResultParser && Arrays.equals(encodings, ((ResultParser) o).encodings) && maxChannelCount == ((ResultParser) o).maxChannelCount;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encodings) * 31 + maxChannelCount;
    }
}
