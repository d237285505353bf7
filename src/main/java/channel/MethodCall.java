package channel;

import java.util.Map;

/** An incoming method call's arguments, read by key. */
public final class MethodCall {
    private final Map<String, Object> arguments;

    public MethodCall(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    /**
     * A missing key gives null, the same as a key mapped to null.
     */
    public Object argument(String key) {
        return arguments.get(key);
    }
}
