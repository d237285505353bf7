package app.action;

import app.camerax.CameraApiHandler;

/** A camera action chosen by index, bound to the handler that created it. */
public class IndexedAction {
    public final int index;
    public final CameraApiHandler handler;

    public IndexedAction(int index, CameraApiHandler handler) {
        this.index = index;
        this.handler = handler;
    }
}
