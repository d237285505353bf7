package snapshot;

/** What the screen flash shows: the brightness the window is raised to. */
public final class FlashSnapshot {
    /**
     * Brightness the window is raised to while the flash shows.
     */
    public final float brightness;

    public FlashSnapshot(float brightness) {
        this.brightness = brightness;
    }
}
