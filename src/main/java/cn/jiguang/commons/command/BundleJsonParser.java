/*
 * Decodes a response Bundle whose RESPONSE_BODY bytes hold an 8-byte id, a 2-byte length and that
 * many UTF-8 bytes of JSON text, and returns the parsed JSONObject or null.
 */
package cn.jiguang.commons.command;

import android.os.Bundle;

import cn.jiguang.commons.util.LogUtil;
import cn.jiguang.commons.log.Logger;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public abstract class BundleJsonParser {

    /**
     * Static and shared by all calls; each parse overwrites it with that response's id.
     */
    private static long responseId = 0;

    /**
     * 解析Bundle为JSON对象。
     *
     * 本方法用于将包含字节数据的Bundle转换为JSONObject对象。它首先从Bundle中提取字节数组，
     * 然后使用ByteBuffer来读取数据。关键的数据被提取到变量中，并将字节数据转换为字符串，
     * 最后将字符串转换为JSONObject并返回。
     *
     * @param bundle 包含要解析的字节数据的Bundle对象。
     * @return 解析后的JSONObject对象，解析失败时返回null。
     */
    public static JSONObject parseBundle(Bundle bundle) {
        // The buffer reads big-endian by default. Masking the length with 0xFFFF makes it
        // unsigned, so bytes FF FF give 65535, not -1. A missing array, a too-short buffer or
        // invalid JSON ends in the catch and returns null, possibly after responseId was already
        // set.
        try {
            // 从Bundle中获取字节数据，并封装为ByteBuffer
            ByteBuffer byteBuffer = ByteBuffer.wrap(bundle.getByteArray("RESPONSE_BODY"));

            // 提取responseId
            responseId = byteBuffer.getLong();

            // 提取数据内容的长度
            short size = byteBuffer.getShort();

            // 分配字节数组来存储数据内容
            byte[] bytes = new byte[size & 0xFFFF];

            // 从ByteBuffer中读取数据内容
            byteBuffer.get(bytes);

            // 将字节数组转换为字符串
            String content = new String(bytes, "UTF-8");
            Logger.debug("JCmdUtils", "parseBundle2Json content: " + content);

            // 将字符串转换为JSONObject并返回
            return new JSONObject(content);
        } catch (Exception e) {
            // 记录异常信息
            LogUtil.logException(e, new StringBuilder("parseBundle2Json exception:"), "JCmdUtils");
        }
        return null;
    }
}
