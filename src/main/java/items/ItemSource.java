package items;

/** Supplies the items queued for playback, built when they are asked for. */
public interface ItemSource {
    /**
     * Each call may build a new collection.
     */
    ItemCollection items();
}
