package app.receivers;

import java.util.ArrayList;
import java.util.List;

import collect.ItemList;
import ui.ToastUtil;

/** The session's side of each request: which controllers are connected, which items it takes. */
public final class SessionHandler {
    public final PlayerWrapper player;
    public final Callback callback;
    public final List<ClientInfo> controllers = new ArrayList<>();

    public SessionHandler(PlayerWrapper player, Callback callback) {
        this.player = player;
        this.callback = callback;
    }

    /** A connection request: the controller joins and the app's callback hears of it. */
    public Object handleRequest(ClientInfo controller) {
        controllers.add(controller);
        callback.onComplete(controller);
        return ToastUtil.immediate(new CommandResult(0));
    }

    public ClientInfo checkController(ClientInfo controller) {
        if (!controllers.contains(controller)) {
            throw new SecurityException("Controller not connected: " + controller.packageName);
        }
        return controller;
    }

    /** The items a controller sends are taken as they are. */
    public Object applyItems(ClientInfo controller, ItemList items) {
        checkController(controller);
        return ToastUtil.immediate(items);
    }
}
