package app.output;

// A video view and the output that draws into it.
public class ViewHolder {
    /**
     * Fixed for the holder's life, so the view always draws through this output.
     */
    public final SurfaceOwner surfaceOwner;

    public ViewHolder(SurfaceOwner surfaceOwner) {
        this.surfaceOwner = surfaceOwner;
    }
}
