package app.plugin;

import androidx.lifecycle.LiveData;
import plugin.LiveDataHolder;

/** A live-data observable whose current value is fetched into a future. */
public class FetchTask extends LiveDataHolder {
    /**
     * Wraps the given LiveData; the fetching is left to LiveDataHolder.
     */
    public FetchTask(LiveData liveData) {
        super(liveData);
    }
}
