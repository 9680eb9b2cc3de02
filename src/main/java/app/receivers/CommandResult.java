package app.receivers;

/** A session command's answer: 0 done, -6 not supported. */
public final class CommandResult {
    public final int code;

    public CommandResult(int code) {
        this.code = code;
    }
}
