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

    /** Raises the window's brightness; being done at once, it is ready well before the deadline. */
    public static final class Display {
        private final Window window;

        Display(Window window) {
            this.window = window;
        }

        public void applyFlash(long deadline, FlashSnapshot snapshot) {
            // The parameters are changed and then set back, because the window applies them only
            // through setAttributes.
            WindowManager.LayoutParams params = window.getAttributes();
            // screenBrightness is a level from 0 to 1; a negative value follows the system
            // setting.
            params.screenBrightness = snapshot.brightness;
            window.setAttributes(params);
        }
    }
}
