package camera;

import android.graphics.Rect;
import app.completion.AudioResultHandler;

/** The sensor's active array and the crop region of it that the current zoom ratio leaves. */
public final class SensorArea {
    private final Rect sensor;
    private final float maxRatio;
    private Rect crop;

    public SensorArea(Rect sensor, float maxRatio) {
        this.sensor = sensor;
        this.maxRatio = maxRatio;
        this.crop = new Rect(sensor);
    }

    public synchronized Rect activeRect() {
        return new Rect(crop);
    }

    /** Crops the sensor around its centre by the ratio; a ratio out of 1..max fails the handler. */
    public void submit(float ratio, AudioResultHandler handler) {
        if (ratio < 1.0F || ratio > maxRatio) {
            handler.error(new IllegalArgumentException(
                    "Requested zoomRatio " + ratio + " is not within valid range [1.0, " + maxRatio + "]"));
            return;
        }
        int width = (int) (sensor.width() / ratio);
        int height = (int) (sensor.height() / ratio);
        int left = sensor.left + (sensor.width() - width) / 2;
        int top = sensor.top + (sensor.height() - height) / 2;
        synchronized (this) {
            crop = new Rect(left, top, left + width, top + height);
        }
        handler.success(null);
    }
}
