/*
 * Single callback that receives the ClientInfo controller when an operation completes.
 */
package app.receivers;

public interface Callback {
    void onComplete(ClientInfo controller);
}
