// Stand-in for Flutter's FlutterActivity (the host is not here): an Activity that attaches an engine in onCreate.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import engine.Engine;

public class FlutterActivity extends Activity {
    private Engine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new Engine();
    }

    public Engine getFlutterEngine() {
        return engine;
    }
}
