package app.bridge;

import android.os.HandlerThread;
import app.capture.ConnectionHolder;
import java.util.concurrent.Executor;

/** Shuts the camera system down: releases the holder's cameras, then stops its background worker. */
public class ShutdownTask extends BackgroundWorker {
    public final ConnectionHolder holder;

    /**
     * The handler thread and executor belong to the worker that stops after the holder's cameras
     * are released.
     */
    public ShutdownTask(ConnectionHolder holder, HandlerThread handlerThread, Executor executor) {
        super(handlerThread, executor);
        this.holder = holder;
    }
}
