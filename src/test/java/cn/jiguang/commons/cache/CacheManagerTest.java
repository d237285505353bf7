package cn.jiguang.commons.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.jiguang.commons.L.PreferenceStore;
import cn.jiguang.commons.model.CacheEntry;
import cn.jiguang.commons.storage.CacheFileUtil;
import cn.jiguang.commons.storage.ListCacheStore;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private final CacheManager cache = CacheManager.getInstance();

    @Test
    public void storeType0KeepsMemoryAndPrefs() {
        cache.update(1000, "v0");
        assertEquals("v0", cache.getFromMemory(1000));
        assertEquals("v0", cache.getFromPrefs(1000));
        assertNull(cache.load(1000));
    }

    @Test
    public void storeType2WritesFileOnWorkerThread() throws Exception {
        cache.update(1200, 12);
        Object loaded = null;
        for (int i = 0; i < 250 && loaded == null; i++) {
            Thread.sleep(20);
            loaded = cache.load(1200);
        }
        assertEquals("12", loaded);
        assertEquals("12", cache.getFromMemory(1200));
        // preferences hold timing only
        assertNull(cache.getFromPrefs(1200));
    }

    @Test
    public void listCommandsUseListCacheStoreAndConfiguredExpiry() {
        cache.update(1100, List.of("a", "b"));
        cache.update(1110, List.of("c"));
        assertEquals(List.of("a", "b"), cache.getFromMemory(1100));
        assertEquals(List.of("c"), cache.load(1110));
        assertEquals(List.of("c"), ListCacheStore.getList(1110));
        assertEquals(259_200_000L, cache.getEntry(1100).timeout);
        assertEquals(86_400_000L, cache.getEntry(1110).timeout);
    }

    @Test
    public void storeTypes3And4StayInMemory() {
        cache.update(1300, "m");
        cache.update(1400, 7);
        assertEquals("m", cache.getFromMemory(1300));
        assertEquals(7, cache.getFromMemory(1400));
        assertNull(cache.getFromPrefs(1300));
        assertNull(cache.load(1400));
    }

    @Test
    public void expiredEntriesAreDropped() throws Exception {
        long old = System.currentTimeMillis() - 5000;
        cache.updateByType(1300, "m", 3, 1000, old);
        assertNull(cache.getFromMemory(1300));
        assertNull(cache.getEntry(1300));

        PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putString("1000", new CacheEntry("p", 1000, old).toJson());
        assertNull(cache.getFromPrefs(1000));
        assertNull(prefs.getString("1000", null));

        cache.update(1100, List.of("a"));
        cache.updateByType(1100, null, 3, 1000, old);
        assertNull(cache.getFromMemory(1100));
        assertNull(ListCacheStore.getList(1100));

        cache.saveToFile(1200, "f", new CacheEntry(null, 1000, old));
        assertNull(cache.load(1200));
        assertFalse(new File(CacheFileUtil.getCachePath(1200)).exists());
    }
}
