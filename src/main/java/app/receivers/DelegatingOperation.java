/*
 * Session task that passes the controller and its stored ItemList to handler.applyItems and
 * returns the result. kind selects a branch, but all three branches make the same call.
 */
package app.receivers;

import collect.ItemList;

public final class DelegatingOperation implements SessionTask {
    public final int kind;
    public final ItemList delegate;

    public DelegatingOperation(int kind, ItemList delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object execute(SessionHandler handler, ClientInfo controller, int index) {
        switch (this.kind) {
            case 0:
                return handler.applyItems(controller, this.delegate);
            case 1:
                return handler.applyItems(controller, this.delegate);
            default:
                return handler.applyItems(controller, this.delegate);
        }
    }
}
