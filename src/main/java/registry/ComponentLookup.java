package registry;

// Finds a registered component by its type.
public interface ComponentLookup {
    Object get(Class<?> type);
}
