package camera;

import android.view.Window;
import android.view.WindowManager;
import snapshot.FlashSnapshot;

/** The screen flash of a front camera capture: the window lights up before the picture is taken. */
public final class ScreenFlashController {
    public final Display display;

    public ScreenFlashController(Window window) {
        display = new Display(window);
    }

    /** Raises the window's brightness until the deadline (wall-clock milliseconds). */
    public static final class Display {
        private final Window window;
        public long deadline;

        Display(Window window) {
            this.window = window;
        }

        public void applyFlash(long deadline, FlashSnapshot snapshot) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = snapshot.brightness;
            window.setAttributes(params);
            this.deadline = deadline;
        }
    }
}
