package audio;

import android.media.AudioDeviceInfo;

/** The audio device output is routed to, if known. */
public final class ResultDependency {
    public final AudioDeviceInfo routedDevice;

    public ResultDependency(AudioDeviceInfo routedDevice) {
        this.routedDevice = routedDevice;
    }
}
