/*
 * Gets the ServiceClient from an AppContext by calling its service method.
 */
package helpers;

import app.analytics.AppContext;
import app.analytics.ServiceClient;

public final class Components {
    public static ServiceClient serviceClient(AppContext runtime) {
        return runtime.service();
    }
}
