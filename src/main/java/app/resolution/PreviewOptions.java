package app.resolution;

import app.camerax.ResolutionHolder;

/** Preview scaling, with crop and resolution left null when unset. */
public class PreviewOptions {
    public final ScaleType scaleType;
    public final CropSettings cropSettings;
    public final ResolutionHolder resolution;

    /**
     * Values are kept as given, nulls included; an unset crop or resolution stays null.
     */
    public PreviewOptions(ScaleType scaleType, CropSettings cropSettings, ResolutionHolder resolution) {
        this.scaleType = scaleType;
        this.cropSettings = cropSettings;
        this.resolution = resolution;
    }
}
