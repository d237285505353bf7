package input;

import player.ViewHolder;

/** Owns the view whose text-input controller takes the new text. */
public final class InputHolder {
    /**
     * The controller of this view is the one that takes new text.
     */
    public final ViewHolder viewHolder;

    public InputHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
