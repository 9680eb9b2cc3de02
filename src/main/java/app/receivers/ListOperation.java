/*
 * Applies an index-based playlist edit to a PlayerWrapper, with opType choosing the edit. Every
 * branch first maps the stored index through operand.resolveIndex, using the controller and
 * player, before touching the playlist. runWithItems adds or replaces entries from a supplied
 * list, and run removes an entry or seeks to it without one.
 */
package app.receivers;

import java.util.List;

import media.MediaEntry;

public final class ListOperation implements PlayerCommand, ItemsCommand {
    public final int opType;
    public final SessionStub operand;
    public final int index;

    public ListOperation(SessionStub stub, int index, int op) {
        this.opType = op;
        this.operand = stub;
        this.index = index;
    }

    @Override
    public final void runWithItems(PlayerWrapper player, ClientInfo controller, List list) {
        switch (this.opType) {
            case 1:
                player.addItems(this.operand.resolveIndex(controller, player, this.index), list);
                return;
            case 2:
                SessionStub stub = this.operand;
                int resolvedIndex = stub.resolveIndex(controller, player, this.index);
                // One item replaces the entry in place, while any other count, including zero,
                // replaces the range from index to index + 1.
                if (list.size() == 1) {
                    player.replaceItem(resolvedIndex, (MediaEntry) list.get(0));
                    return;
                } else {
                    // The end bound is resolved on its own from index + 1, not taken as
                    // resolvedIndex + 1. For example, index 4 gives replaceItems(resolveIndex(4),
                    // resolveIndex(5), list).
                    player.replaceItems(resolvedIndex, stub.resolveIndex(controller, player, this.index + 1), list);
                    return;
                }
            default:
                // opType 1 and every opType other than 2 insert the list at the resolved index.
                player.addItems(this.operand.resolveIndex(controller, player, this.index), list);
                return;
        }
    }

    @Override
    public final void run(PlayerWrapper player, ClientInfo controller) {
        switch (this.opType) {
            case 0:
                player.removeItem(this.operand.resolveIndex(controller, player, this.index));
                return;
            default:
                player.seekToItem(this.operand.resolveIndex(controller, player, this.index));
                return;
        }
    }
}
