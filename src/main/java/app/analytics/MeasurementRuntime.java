package app.analytics;

import android.content.Context;
import android.os.Bundle;

// AppContext under its other name: getInstance makes this, so either cast holds.
public class MeasurementRuntime extends AppContext {
    MeasurementRuntime(Context context, Bundle initParams, Long startTime) {
        super(context, initParams, startTime);
    }
}
