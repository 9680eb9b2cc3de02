package base;

/** A command applied to one value (the player wrapper, a listener's value). */
public interface ValueConsumer {
    void accept(Object obj);
}
