package app.receivers;

import java.util.List;
import java.util.concurrent.Future;

import base.ValueConsumer;

/** Where a connected controller's commands come in. */
public final class SessionStub {
    public final SessionHandler handler;

    public SessionStub(SessionHandler handler) {
        this.handler = handler;
    }

    /** A controller that cannot see the playlist counts from the current item. */
    public int resolveIndex(ClientInfo controller, PlayerWrapper player, int index) {
        return controller.seesPlaylist ? index : index + player.getCurrentIndex();
    }

    /** A request the session answers (connect, custom commands); returns the Future answer. */
    public Object request(ClientInfo controller, SessionTask task) {
        return task.execute(handler, controller, 0);
    }

    /** A PlayerCommand or ValueConsumer run on the player. */
    public void command(ClientInfo controller, Object command) {
        handler.checkController(controller);
        if (command instanceof PlayerCommand) {
            ((PlayerCommand) command).run(handler.player, controller);
        } else {
            ((ValueConsumer) command).accept(handler.player);
        }
    }

    /** The session takes the items (task), then the command runs with them. */
    public Object commandWithItems(ClientInfo controller, SessionTask items, ItemsCommand command) throws Exception {
        Future result = (Future) items.execute(handler, controller, 0);
        command.runWithItems(handler.player, controller, (List) result.get());
        return result;
    }
}
