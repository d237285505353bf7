package app.listener;

// Told the index of the item that is now current.
public interface IndexListener {
    /**
     * Gets only the new index, not the previous one.
     */
    void onIndex(int index);
}
