package app.camerax;

import android.content.Context;

/** What the camera host APIs share: the instance controller and the app context. */
public class ApiRegistrar {
    public final CameraController controller;
    public final Context context;

    /**
     * Both host API handlers take this one registrar, so they share its controller and context.
     */
    public ApiRegistrar(CameraController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }
}
