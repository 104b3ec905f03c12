package quirks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QuirkRegistry {

    /** The device's quirks, by class. */
    public static final Map<Class, Object> quirks = new ConcurrentHashMap<>();
}
