package plugin;

import androidx.lifecycle.LiveData;

/** Holds the live data an observable reads and observes. */
public class LiveDataHolder {
    /**
     * The same instance is both read and observed, and it is never replaced.
     */
    public final LiveData liveData;

    public LiveDataHolder(LiveData liveData) {
        this.liveData = liveData;
    }
}
