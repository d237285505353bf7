package J4;

import K4.MethodCall;
import K4.MethodCallHandler;
import K4.MethodResult;

/** Call handler of a channel owner: kind 7 text input, kind 0 platform views. */
public class SystemChannelHandler implements MethodCallHandler {
    public SystemChannelHandler(int kind, Object owner) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // No method of these channels is served by this app.
        ((ChannelResult) result).b();
    }
}
