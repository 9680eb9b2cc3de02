package playerapi;

/* The YouTube player as its listeners see it: runs a named player function with arguments. */
public interface YouTubePlayerHost {
    void invoke(Object target, String name, Object[] args);
}
