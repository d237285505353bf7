package v0;

import G.CameraInfoInternal;
import G.UseCaseConfig;
import android.util.Size;
import java.util.ArrayList;
import java.util.List;

/** Output sizes a camera offers for a config, largest first, within the sensor when it is known. */
public class SupportedOutputSizesSorter {
    private final CameraInfoInternal camera;
    private final Size sensor;

    public SupportedOutputSizesSorter(CameraInfoInternal camera, Size sensor) {
        this.camera = camera;
        this.sensor = sensor;
    }

    public List<Size> i(UseCaseConfig config) {
        ArrayList<Size> sizes = new ArrayList<>();
        for (Size size : camera.e(config.q())) {
            // When the sensor size is unknown, every offered size is kept.
            if (sensor == null || (size.getWidth() <= sensor.getWidth() && size.getHeight() <= sensor.getHeight())) {
                sizes.add(size);
            }
        }
        // Sorts by area, largest first; long math keeps the area from overflowing. The sort is
        // stable, so sizes with equal areas keep their order.
        sizes.sort((x, y) -> Long.compare((long) y.getWidth() * y.getHeight(), (long) x.getWidth() * x.getHeight()));
        return sizes;
    }
}
