package i1;

/** Loads one track: what it loads (a), who hears of it (b) and the retry count (c). */
public class Loader {
    public Object a;
    public Object b;
    public int c;
    public boolean d;

    public void f(Object loadable, Object callback, int retryCount) {
        a = loadable;
        b = callback;
        c = retryCount;
        d = true;
    }
}
