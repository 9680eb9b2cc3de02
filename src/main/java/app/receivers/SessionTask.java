package app.receivers;

/** A request the session itself answers; returns a Future of the answer. */
public interface SessionTask {
    Object execute(SessionHandler handler, ClientInfo controller, int index);
}
