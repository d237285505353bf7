package cn.jiguang.commons.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.util.Log;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BundleJsonParserTest {
    private static Bundle body(String json, int declaredLength) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buf = ByteBuffer.allocate(10 + bytes.length).putLong(99L).putShort((short) declaredLength).put(bytes);
        Bundle bundle = new Bundle();
        bundle.putByteArray("RESPONSE_BODY", buf.array());
        return bundle;
    }

    @Test
    public void parsesIdLengthAndUtf8Json() throws Exception {
        String json = "{\"msg\":\"你好\",\"n\":2}";
        assertEquals("你好", BundleJsonParser.parseBundle(body(json, json.getBytes(StandardCharsets.UTF_8).length)).getString("msg"));
        // the length is unsigned: bodies up to 65535 bytes
        String big = "{\"s\":\"" + "x".repeat(40000) + "\"}";
        assertEquals(40000, BundleJsonParser.parseBundle(body(big, big.length())).getString("s").length());
    }

    @Test
    public void malformedBodyGivesNullAndIsLogged() {
        assertNull(BundleJsonParser.parseBundle(body("{\"a\":1}", 50)));
        assertNull(BundleJsonParser.parseBundle(body("not json", 8)));
        assertNull(BundleJsonParser.parseBundle(new Bundle()));
        assertEquals(3, ShadowLog.getLogsForTag("JCmdUtils").stream()
                .filter(l -> l.type == Log.ERROR && l.msg.startsWith("parseBundle2Json exception:")).count());
    }
}
