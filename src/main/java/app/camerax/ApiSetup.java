package app.camerax;

import app.bridge.CallbackDispatcher;
import messaging.Messenger;

/** Registers the camera and surface host APIs on a messenger, one channel per call. */
public final class ApiSetup {
    private static final String PREFIX = "dev.flutter.pigeon.camera_android_camerax.";
    // Channel i of each list is handled by the dispatcher of kind first + i.
    private static final String[] CAMERA_CALLS = {"controllerAction", "range", "size", "aeLockKey", "requestOptions",
            "previewConfig", "indexedAction"};
    private static final String[] SURFACE_CALLS = {"resolution", "previewOptions", "previewAction"};

    public static void setUp(ApiRegistrar registrar, Messenger messenger) {
        CameraApiHandler cameraApi = new CameraApiHandler(registrar);
        for (int i = 0; i < CAMERA_CALLS.length; i++) {
            // Kinds 8 to 14 in list order; for example "CameraApi.range" is CAMERA_CALLS[1], so
            // its dispatcher has kind 9.
            messenger.setMessageHandler(PREFIX + "CameraApi." + CAMERA_CALLS[i], new CallbackDispatcher(8 + i, cameraApi));
        }
        SurfaceApiHandler surfaceApi = new SurfaceApiHandler(registrar);
        for (int i = 0; i < SURFACE_CALLS.length; i++) {
            // Kinds 15 to 17 follow the seven camera kinds, so "SurfaceApi.previewAction" gets 17;
            // reordering or adding a name shifts every later kind.
            messenger.setMessageHandler(PREFIX + "SurfaceApi." + SURFACE_CALLS[i], new CallbackDispatcher(15 + i, surfaceApi));
        }
    }
}
