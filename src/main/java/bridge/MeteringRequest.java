package bridge;

import android.graphics.PointF;
import java.util.List;

/**
 * A focus and metering request: normalized points (0..1 across the preview) for AF, AE and AWB, and the time
 * after which it is cancelled by itself (0 or less: never).
 */
public final class MeteringRequest {
    /**
     * The lists are stored as given, so a later change by the caller shows here too.
     */
    public final List<PointF> afPoints;
    public final List<PointF> aePoints;
    public final List<PointF> awbPoints;
    public final long timeoutMs;

    public MeteringRequest(List<PointF> afPoints, List<PointF> aePoints, List<PointF> awbPoints, long timeoutMs) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.timeoutMs = timeoutMs;
    }
}
