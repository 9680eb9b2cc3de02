package service;

// A service that refreshes itself when its broadcast arrives (MultiReceiver mode 8).
public interface ServiceHandler {
    void refresh();
}
