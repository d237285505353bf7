package K4;

/** Handles the method calls of a channel. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
