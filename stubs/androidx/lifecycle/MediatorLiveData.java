// Stand-in for androidx.lifecycle.MediatorLiveData (the library is not here): only its Source, a source live data
// and the observer that gets its values while the mediator is active.
package androidx.lifecycle;

public class MediatorLiveData {
    public static class Source implements Observer {
        public final LiveData liveData;
        public final Observer observer;

        public Source(LiveData liveData, Observer observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        @Override
        public void onChanged(Object value) {
            observer.onChanged(value);
        }
    }
}
