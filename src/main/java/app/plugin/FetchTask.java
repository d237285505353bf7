package app.plugin;

import androidx.lifecycle.B_2;
import plugin.LiveDataHolder;

/** A live-data observable whose current value is fetched into a future. */
public class FetchTask extends LiveDataHolder {
    public FetchTask(B_2 liveData) {
        super(liveData);
    }
}
