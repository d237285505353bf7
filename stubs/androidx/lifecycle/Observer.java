// Stand-in for androidx.lifecycle.Observer (the library is not here): gets each new value of a live data.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
