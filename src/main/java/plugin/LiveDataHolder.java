package plugin;

import androidx.lifecycle.B_2;

/** Holds the live data an observable reads and observes. */
public class LiveDataHolder {
    public final B_2 liveData;

    public LiveDataHolder(B_2 liveData) {
        this.liveData = liveData;
    }
}
