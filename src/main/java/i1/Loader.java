package i1;

/** Loads one track: what it loads (a) and who hears of it (b). */
public class Loader {
    public Object a;
    public Object b;

    /**
     * Replaces a and b, so a second call drops the earlier pair.
     */
    public void f(Object loadable, Object callback, int retryCount) {
        a = loadable;
        b = callback;
    }
}
