/*
 * Returns an AppContext's service client by calling its service().
 */
package app.util;

import app.analytics.AppContext;
import app.analytics.ServiceClient;

public final class Accessors {
    public static ServiceClient connector(AppContext context) {
        return context.service();
    }
}
