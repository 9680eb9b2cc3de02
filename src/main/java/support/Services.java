/*
 * Gets a context's service client by calling its service method.
 */
package support;

import app.analytics.AppContext;
import app.analytics.ServiceClient;

public final class Services {
    public static ServiceClient clientFor(AppContext context) {
        return context.service();
    }
}
