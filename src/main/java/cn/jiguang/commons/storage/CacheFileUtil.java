package cn.jiguang.commons.storage;

import cn.jiguang.commons.util.ContextHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One cache file per command under the app's own files directory.
 */
public class CacheFileUtil {
    /**
     * This needs ContextHolder to be set first. The directory is created on the first write, not
     * here.
     */
    public static String getCachePath(int cmd) {
        return new File(ContextHolder.getContext().getFilesDir(), "jg_cache/" + cmd).getPath();
    }

    /** The file's text, or null when there is no file. */
    public static String read(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static boolean write(String path, String data) {
        File file = new File(path);
        // The result of mkdirs is ignored. If the directory is missing, the write's IOException
        // surfaces as false.
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void delete(String path) {
        new File(path).delete();
    }
}
