package camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import app.completion.AudioResultHandler;
import app.control.CameraControl;
import executors.Scheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/** Focus and metering of one camera: the regions in use, the pending results and their timers. */
public final class FocusMeter {
    /**
     * One shared empty array stands for no regions, so clearing allocates nothing.
     */
    public static final MeteringRectangle[] EMPTY = new MeteringRectangle[0];
    /** The side of a metering region, as a part of the crop region's side. */
    static final float POINT_SIZE = 0.15F;

    public volatile boolean active;
    public final CameraControl control;
    public final Scheduler scheduler;
    /** The aspect ratio of the surface the points were taken on; null means the sensor's own. */
    public Rational ratio;
    public Object afCallback;
    public Object aeCallback;
    public AudioResultHandler pendingAf;
    public AudioResultHandler pendingAe;
    public Future<?> resetFuture;
    public Future<?> timeoutFuture;
    public MeteringRectangle[] afRects = EMPTY;
    public MeteringRectangle[] aeRects = EMPTY;
    public MeteringRectangle[] awbRects = EMPTY;
    public boolean focusActive;
    public boolean autoCancel;
    public boolean lockedAe;
    public int stage;
    /**
     * Each new request changes this; a FocusTimeout holding an older value does nothing.
     */
    public long sequence;

    public FocusMeter(CameraControl control, Scheduler scheduler) {
        this.control = control;
        this.scheduler = scheduler;
        control.focusMeter = this;
    }

    /**
     * One region per valid point (x and y within 0..1), at most maxRegions, mapped onto the crop region. Points
     * taken on a surface of another aspect ratio are moved to where that surface's field of view lies in it.
     */
    public List<MeteringRectangle> buildRegions(List<PointF> points, int maxRegions, Rational ratio, Rect crop, int kindFlag) {
        // ratio must be non-null here; when it equals the crop's ratio, the point is left as it
        // is.
        Rational cropRatio = new Rational(crop.width(), crop.height());
        List<MeteringRectangle> regions = new ArrayList<>();
        for (PointF point : points) {
            // With maxRegions 0 the loop ends at once and no region is made.
            if (regions.size() == maxRegions) {
                break;
            }
            // Points outside 0..1 are skipped and do not count toward the limit.
            if (point.x < 0F || point.x > 1F || point.y < 0F || point.y > 1F) {
                continue;
            }
            float x = point.x;
            float y = point.y;
            // The surface is wider than the crop, so it sees a band of the crop's height. Example:
            // for a 16:9 surface on a 4:3 crop, height is 1.333 and y maps into 0.125..0.875.
            if (ratio.compareTo(cropRatio) > 0) {
                float height = (float) (ratio.doubleValue() / cropRatio.doubleValue());
                y = ((height - 1F) / 2F + y) / height;
            } else if (ratio.compareTo(cropRatio) < 0) {
                // The surface is narrower, so x is squeezed the same way. Example: for a 4:3
                // surface on a 16:9 crop, x maps into 0.125..0.875.
                float width = (float) (cropRatio.doubleValue() / ratio.doubleValue());
                x = ((width - 1F) / 2F + x) / width;
            }
            int centerX = (int) (crop.left + x * crop.width());
            int centerY = (int) (crop.top + y * crop.height());
            // Each half side is 7.5% of the crop: for a crop 4000 wide, (int) 600 / 2 = 300.
            int halfWidth = (int) (POINT_SIZE * crop.width()) / 2;
            int halfHeight = (int) (POINT_SIZE * crop.height()) / 2;
            // The region is clipped to the crop, so a point near an edge yields a smaller region
            // than a central one.
            Rect rect = new Rect(Math.max(crop.left, centerX - halfWidth), Math.max(crop.top, centerY - halfHeight),
                    Math.min(crop.right, centerX + halfWidth), Math.min(crop.bottom, centerY + halfHeight));
            // Every region gets the maximum weight.
            regions.add(new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return regions;
    }

    /** Starts an AF scan over the new regions: a session update of its own. */
    public void startReset(boolean overrideAe) {
        control.now();
    }
}
