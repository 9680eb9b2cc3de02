package app.receivers;

import java.util.List;

/** A controller command run on the player with the items the session accepted. */
public interface ItemsCommand {
    void runWithItems(PlayerWrapper player, ClientInfo controller, List list);
}
