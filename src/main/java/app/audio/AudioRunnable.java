package app.audio;

import app.completion.AudioResultHandler;
import app.encoder.Owner;
import app.encoder.StateHolder;

// A task on an audio encoder (kind 7): the encoder is released and what waits on it completes.
public final class AudioRunnable implements Runnable {
    private final Owner owner;

    public AudioRunnable(int kind, Owner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StateHolder holder = owner.encoder;
        // The state is set before the handlers complete, so they already see the encoder as
        // released.
        holder.setState(9);
        for (AudioResultHandler handler : holder.resultHandlers) {
            handler.set(null);
        }
        // Cleared after all are completed, so a later run cannot complete any handler twice.
        holder.resultHandlers.clear();
    }
}
