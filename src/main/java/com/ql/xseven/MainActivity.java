/*
 * Hosts the Flutter UI and forwards the "reportUrl" intent extra to Dart. onCreate builds a method
 * channel named "eventData" on the engine's messenger and stores it in a field. onCreate and
 * onNewIntent both pass their intent to handleIntent, which calls sendEventToFlutter, so the
 * channel must exist before any intent is handled.
 */
package com.ql.xseven;

import messaging.Messenger;

import engine.Engine;

import channels.MethodChannelClient;

import android.app.ActivityManager;
import android.app.ComponentCaller;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import kotlin.collections.MapsKt;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;

import checks.KotlinChecks;

import kotlin.Pair;

// Flutter 宿主 Activity
public final class MainActivity extends FlutterActivity {

    // 与 Flutter 通信的通道
    private MethodChannelClient channel;

    // 处理 Intent：读取 reportUrl 并转发给 Flutter
    public final void handleIntent(Intent intent) {
        KotlinChecks.checkParameterNotNull(intent, "intent");
        Log.d("reportUrl", "003 ");
        // getExtras is null when the intent has no extras; reportUrl then stays null instead of
        // failing the lookup.
        BaseBundle extras = intent.getExtras();
        String reportUrl = null;
        if (extras != null) {
            String key = "reportUrl";
            reportUrl = extras.getString(key);
        }

        // A missing data URI becomes the text "null" here; the value is only logged, never sent.
        String dataUri = String.valueOf(intent.getData());
        Log.d("reportUrl0", String.valueOf(reportUrl));
        Log.d("reportUrl", dataUri);
        // 将收到的 reportUrl 发送给 Flutter 端
        sendEventToFlutter(String.valueOf(reportUrl));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first because the Flutter engine read below is attached during the superclass
        // onCreate.
        super.onCreate(savedInstanceState);
        // 获取 Flutter 引擎和二进制消息器
        Engine flutterEngine = getFlutterEngine();
        KotlinChecks.checkNotNull(flutterEngine);
        Messenger messenger = flutterEngine.executor.messenger;
        channel = new MethodChannelClient(messenger, "eventData");
        // A cold start logs "001" then "003"; an intent delivered to the running activity logs
        // "002" then "003".
        Log.d("reportUrl", "001");

        // 启动时处理初始 Intent
        Intent intent = getIntent();
        KotlinChecks.checkValueNotNull(intent, "getIntent(...)");
        // Handled only after the channel is assigned, because sendEventToFlutter throws while
        // channel is null.
        handleIntent(intent);
    }

    @Override
    public void onNewIntent(Intent intent, ComponentCaller caller) {
        KotlinChecks.checkParameterNotNull(intent, "intent");
        KotlinChecks.checkParameterNotNull(caller, "caller");
        super.onNewIntent(intent, caller);
        Log.d("reportUrl", "002");
        handleIntent(intent);
    }

    // 通过通道向 Flutter 发送事件
    public final void sendEventToFlutter(String msg) {
        KotlinChecks.checkParameterNotNull(msg, "msg");
        
        // The event name is fixed and only "message" varies; with no extra the message is the
        // four-letter text "null".
        HashMap eventData = MapsKt.hashMapOf(
            new Pair("event", "user_inactive"),
            new Pair("message", msg)
        );
        
        MethodChannelClient channel = this.channel;
        if (channel != null) {
            channel.invoke("onEventFromNative", eventData, null);
        } else {
            // A null channel ends in an exception on this path rather than silently dropping the
            // event.
            KotlinChecks.throwUninitialized("channel");
            throw null;
        }
    }

    @Override
    public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
        // The incoming description is ignored; a new one with a fixed label and the decoded
        // launcher bitmap is built on every call.
        super.setTaskDescription(new ActivityManager.TaskDescription("澜猫睡眠", BitmapFactory.decodeResource(getResources(), ResourceIds.mipmap.ic_launcher)));
    }
}
