package app.player;

// A message for a target on another thread; the sender can wait until it is processed.
public class PlayerMessage {
    public final Target target;
    public final int type;
    public final Object payload;
    public boolean isProcessed;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Synchronized so that notifyAll holds the monitor; it wakes every sender waiting on this
     * message.
     */
    public synchronized void markProcessed(boolean delivered) {
        isProcessed = true;
        notifyAll();
    }

    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackException;
    }
}
