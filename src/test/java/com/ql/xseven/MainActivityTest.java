package com.ql.xseven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ComponentCaller;
import android.app.Instrumentation;
import android.os.Binder;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.audio.ScoReceiver;
import engine.Engine;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static ActivityController<MainActivity> launch(String reportUrl) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (reportUrl != null) {
            intent.putExtra("reportUrl", reportUrl);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static List<String> received(MainActivity activity) {
        return ((Engine.DartSide) activity.getFlutterEngine().executor.messenger).received;
    }

    @Test
    public void launchSendsReportUrlToFlutter() {
        MainActivity activity = launch("https://x.test/a").get();
        assertTrue(activity.getApplication() instanceof Appliction);
        assertEquals(List.of("eventData onEventFromNative {event=user_inactive, message=https://x.test/a}"),
                received(activity));
    }

    @Test
    public void launchWithoutReportUrlSendsNullText() {
        assertEquals(List.of("eventData onEventFromNative {event=user_inactive, message=null}"),
                received(launch(null).get()));
    }

    @Test
    public void newIntentSendsItsReportUrl() {
        ActivityController<MainActivity> controller = launch("first");
        // Android 15 delivers a new intent with its caller.
        new Instrumentation().callActivityOnNewIntent(controller.get(),
                new Intent().putExtra("reportUrl", "second"), new ComponentCaller(new Binder(), null));
        List<String> got = received(controller.get());
        assertEquals(2, got.size());
        assertEquals("eventData onEventFromNative {event=user_inactive, message=second}", got.get(1));
    }

    @Test
    public void taskDescriptionUsesFixedLabelAndLauncherIcon() {
        assertEquals(0x7f0e0000, R.mipmap.ic_launcher);
        assertEquals(R.mipmap.ic_launcher, ResourceIds.mipmap.ic_launcher);
        MainActivity activity = launch("x").get();
        activity.setTaskDescription(new ActivityManager.TaskDescription("other"));
        ActivityManager.TaskDescription description = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("澜猫睡眠", description.getLabel());
        assertNotNull(description.getIcon());
    }

    @Test
    public void scoReceiverGetsScoStateBroadcasts() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ScoReceiver receiver = new ScoReceiver(context);
        receiver.getListeners().add(new listener.ScoListener() { });
        context.registerReceiver(receiver, receiver.getFilter());
        Intent intent = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 1);
        assertTrue(shadowOf((android.app.Application) context).hasReceiverForIntent(intent));
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, receiver.getListeners().size());
    }
}
