/*
 * Range edit on a PlayerWrapper. runWithItems replaces the range with the given list, and run
 * removes it.
 */
package app.receivers;

import java.util.List;

public final class RangeOperation implements PlayerCommand, ItemsCommand {
    public final SessionStub operand;
    public final int startIndex;
    public final int endIndex;

    public RangeOperation(SessionStub stub, int startIndex, int endIndex) {
        this.operand = stub;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final void runWithItems(PlayerWrapper player, ClientInfo controller, List list) {
        int startVal = this.operand.resolveIndex(controller, player, this.startIndex);
        // Each bound goes through resolveIndex separately, so the resolved end need not keep the
        // raw distance from the resolved start.
        int endVal = this.operand.resolveIndex(controller, player, this.endIndex);
        player.replaceItems(startVal, endVal, list);
    }

    @Override
    public final void run(PlayerWrapper player, ClientInfo controller) {
        int startVal = this.operand.resolveIndex(controller, player, this.startIndex);
        int endVal = this.operand.resolveIndex(controller, player, this.endIndex);
        player.removeItems(startVal, endVal);
    }
}
