package camera;

/** The camera's current zoom ratio; the instance is also the lock for changing it. */
public final class ZoomState {
    public float ratio = 1.0F;

    /**
     * This method does not synchronize; callers hold the instance's lock, as the class describes.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
