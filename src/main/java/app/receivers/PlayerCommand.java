package app.receivers;

/** A controller command run on the player. */
public interface PlayerCommand {
    void run(PlayerWrapper player, ClientInfo controller);
}
