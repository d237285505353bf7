package player;

/** A view that owns a text-input controller. */
public final class ViewHolder {
    /**
     * Typed as Object; callers cast it to the controller they expect.
     */
    public final Object controller;

    public ViewHolder(Object controller) {
        this.controller = controller;
    }
}
