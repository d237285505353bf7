package app.analytics;

// An analytics event of a given kind, as its listeners receive it.
public final class EventCallback {
    public final int kind;

    public EventCallback(int kind) {
        // Fixed at creation. Listeners tell events apart by this kind.
        this.kind = kind;
    }
}
