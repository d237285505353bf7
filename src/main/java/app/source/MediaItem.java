package app.source;

import java.util.Objects;

// Identifies a media period: the uid of its period and, for an ad, the ad group it plays from.
public class MediaItem {
    public final Object uid;
    public final int adGroupIndex;

    public MediaItem(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        // -1 marks content that is not an ad; any other value names an ad group.
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaItem)) {
            return false;
        }
        MediaItem item = (MediaItem) other;
        // Equal items share both uid and ad group, and hashCode uses the same two fields.
        return uid.equals(item.uid) && adGroupIndex == item.adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex);
    }
}
