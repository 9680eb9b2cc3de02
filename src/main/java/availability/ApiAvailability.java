package availability;

import android.content.Context;
import android.content.pm.PackageManager;

// Whether Google Play services is installed at a given version
public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
    public static final String PACKAGE = "com.google.android.gms";

    // 0 available, 1 missing, 2 older than minVersion
    public int checkAvailability(Context context, int minVersion) {
        long version = version(context);
        return version < 0 ? 1 : version < minVersion ? 2 : 0;
    }

    // its version code, -1 when not installed
    public long version(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
