package observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData.Source;
import androidx.lifecycle.Observer;
import java.util.HashMap;
import java.util.Map;

/** A live data fed by other live data; its sources are observed only while it has observers. */
public class MediatorData extends LiveData {
    public final Map<LiveData, Source> sources = new HashMap<>();

    @Override
    public void observeForever(Observer observer) {
        super.observeForever(observer);
        // Read after super has counted the new observer. Only the first observer starts observing
        // the sources, so each source is registered once.
        if (activeCount == 1) {
            for (Source source : sources.values()) {
                source.liveData.observeForever(source);
            }
        }
    }

    @Override
    public void removeObserver(Observer observer) {
        super.removeObserver(observer);
        // When the last observer leaves, the sources stop being observed until an observer
        // returns.
        if (activeCount == 0) {
            for (Source source : sources.values()) {
                source.liveData.removeObserver(source);
            }
        }
    }
}
