package com.ql.xseven;

import android.content.Intent;
import engine.Engine;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity under Robolectric with two reportUrl values: mvn ... exec:java -Dexec.args="A B". */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // Robolectric loads this class again in its sandbox, so the values travel as a system property.
        System.setProperty("launch.urls", String.join(" ", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        String[] urls = System.getProperty("launch.urls").split(" ");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("reportUrl", urls[0])).setup();
        MainActivity activity = controller.get();
        new android.app.Instrumentation().callActivityOnNewIntent(activity,
                new Intent().putExtra("reportUrl", urls[1]), new android.app.ComponentCaller(new android.os.Binder(), null));
        for (String message : ((Engine.DartSide) activity.getFlutterEngine().executor.messenger).received) {
            System.out.println("Flutter received: " + message);
        }
        activity.setTaskDescription(null);
        android.app.ActivityManager.TaskDescription task = ReflectionHelpers.getField(activity, "mTaskDescription");
        System.out.println("Task label: " + task.getLabel() + ", icon: "
                + task.getIcon().getWidth() + "x" + task.getIcon().getHeight());
    }
}
