package viewmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values handed to a view model's initializer when it is created.
 */
public class CreationData {
    public final Map<Object, Object> map = new HashMap<>();
}
