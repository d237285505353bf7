package app.common;

import android.util.Log;
import app.camerax.FlutterError;
import app.completion.AudioResultHandler;
import app.completion.FutureCompleter;
import app.core.ErrorFormatter;
import concurrent.CompleterFuture;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Pigeon reply envelopes, and futures completed through a completer. */
public final class PigeonUtils {
    public static List<Object> wrapResult(Object result) {
        // The success envelope has one element, the result, which may be null.
        return Collections.singletonList(result);
    }

    /** [code, message, details]; a throwable that is not a FlutterError gives its class, text and trace. */
    public static List<Object> wrapError(Throwable error) {
        if (error instanceof FlutterError) {
            FlutterError fe = (FlutterError) error;
            return Arrays.asList(fe.code, fe.getMessage(), fe.details);
        }
        // The code is the simple class name and the message is toString; the details are the cause
        // and the trace, e.g. "Cause: null, Stacktrace: ..." when there is no cause.
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.getCause()));
    }

    /** The returned future completes when the resolver's completer does; the resolver's return labels it. */
    public static CompleterFuture createFuture(FutureCompleter resolver) {
        AudioResultHandler completer = new AudioResultHandler();
        CompleterFuture future = new CompleterFuture();
        future.setFuture(completer.future);
        // The resolver gets the completer, and whatever it returns, even null, becomes the
        // future's tag.
        future.tag = resolver.completeFuture(completer);
        return future;
    }
}
