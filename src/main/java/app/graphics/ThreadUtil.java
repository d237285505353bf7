package app.graphics;

import java.util.concurrent.atomic.AtomicBoolean;

// Checks for GL code: that a flag holds and that the caller runs on the owning thread.
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void checkFlag(AtomicBoolean flag, boolean expected) {
        if (flag.get() != expected) {
            // Expecting true while the flag is unset reads "Not initialized"; expecting false
            // while it is set reads "Already initialized".
            throw new IllegalStateException(expected ? "Not initialized" : "Already initialized");
        }
    }

    public static void checkThread(Thread thread) {
        // The current thread is compared with the owning thread by identity.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Method call must be on thread " + thread + ", not " + Thread.currentThread());
        }
    }
}
