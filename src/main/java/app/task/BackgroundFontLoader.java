package app.task;

import android.content.Context;

/** Loads the emoji font in the background: DispatchTask kind 0 runs the load on the pool it is given. */
class BackgroundFontLoader {
    final Context context;

    BackgroundFontLoader(Context context) {
        // The application context is kept, so no activity is held beyond its life.
        this.context = context.getApplicationContext();
    }
}
