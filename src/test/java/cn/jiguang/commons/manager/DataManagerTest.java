package cn.jiguang.commons.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.jiguang.commons.cache.CacheManager;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private final DataManager data = DataManager.getInstance();

    @Test
    public void looksUpConfiguredCommandsThroughTheCache() {
        CacheManager.getInstance().update(1000, "42");
        CacheManager.getInstance().update(1100, List.of("a"));
        CacheManager.getInstance().update(1300, 5);
        assertEquals("42", data.getString(1000));
        assertEquals(42, data.getInt(1000, false, -1));
        assertEquals(5, data.getObject(1300));
        assertEquals(5, data.getTyped(Integer.class, 1300));
        assertNull(data.getTyped(String.class, 1300));
        assertEquals(List.of("a"), data.getList(1100));
        assertEquals(Map.of(1000, "42"), data.getDataMap(Set.of(1000, 9999)));
        assertEquals(Map.of(1300, 5), data.getDataMap(Map.of(1300, true)));
    }

    @Test
    public void unconfiguredIdGivesNullOrDefault() {
        CacheManager.getInstance().update(9999, "x");
        assertNull(data.getObject(9999));
        assertNull(data.getString(9999));
        assertEquals(7, data.getInt(9999, false, 7));
    }
}
