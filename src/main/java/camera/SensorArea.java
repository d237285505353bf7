package camera;

import android.graphics.Rect;
import app.completion.AudioResultHandler;

/** The sensor's active array and the crop region of it that the current zoom ratio leaves. */
public final class SensorArea {
    private final Rect sensor;
    private Rect crop;

    public SensorArea(Rect sensor) {
        this.sensor = sensor;
        this.crop = new Rect(sensor);
    }

    public synchronized Rect activeRect() {
        return new Rect(crop);
    }

    /** Crops the sensor around its centre by the ratio. */
    public void submit(float ratio, AudioResultHandler handler) {
        // Example: a 4000×3000 sensor at ratio 2 gives a 2000×1500 crop with its corner at (1000,
        // 750).
        int width = (int) (sensor.width() / ratio);
        int height = (int) (sensor.height() / ratio);
        int left = sensor.left + (sensor.width() - width) / 2;
        int top = sensor.top + (sensor.height() - height) / 2;
        // Only the swap of crop is locked; activeRect returns copies, so callers never hold the
        // rect being replaced.
        synchronized (this) {
            crop = new Rect(left, top, left + width, top + height);
        }
        // The handler completes only once the new crop is in place.
        handler.success(null);
    }
}
