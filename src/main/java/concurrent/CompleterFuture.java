package concurrent;

import app.future.FutureResult;

/** A future made by app.common.PigeonUtils.createFuture; its resolver's label names it. */
public class CompleterFuture extends FutureResult {
    public Object tag;

    @Override
    public String toString() {
        return "CompleterFuture[" + tag + "]";
    }
}
