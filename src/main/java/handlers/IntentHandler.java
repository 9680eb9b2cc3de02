package handlers;

import android.content.Intent;

// Takes the intents MultiReceiver mode 12 hands on.
public interface IntentHandler {
    void handle(Intent intent);
}
