// Stand-in for androidx.lifecycle.LiveData (the library is not here): a value with observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    private final List<Observer> observers = new ArrayList<>();
    private Object value;
    public int activeCount;

    public Object getValue() {
        return value;
    }

    /** Sets the value and hands it to every observer. */
    public void setValue(Object value) {
        this.value = value;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    /** A value already set reaches the new observer at once. */
    public void observeForever(Observer observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        activeCount++;
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer observer) {
        if (observers.remove(observer)) {
            activeCount--;
        }
    }
}
