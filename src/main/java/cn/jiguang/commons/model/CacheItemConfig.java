package cn.jiguang.commons.model;

/**
 * Cache settings of one command: its store type and its lifetime in ms (negative: the default).
 */
public class CacheItemConfig {
    private final int storeType;
    private final long expireTime;

    /**
     * Both values are final, so a config cannot change after it is made.
     */
    public CacheItemConfig(int storeType, long expireTime) {
        this.storeType = storeType;
        this.expireTime = expireTime;
    }

    public int getStoreType() {
        return storeType;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
