package internal;

import app.analytics.AppContext;
import app.analytics.MeasurementUtils;

// MeasurementUtils under its other name: AppContext.utils is one of these.
public class EventUtils extends MeasurementUtils {
    public EventUtils(AppContext appContext) {
        super(appContext);
    }
}
