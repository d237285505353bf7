package support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import app.task.FontConfig;
import app.task.FontMetadataLoader;

/** Finds the system emoji font provider; null when the device has none. */
public final class FontConfigFactory {
    static final String ACTION = "androidx.content.action.LOAD_EMOJI_FONT";

    private FontConfigFactory() {
    }

    public static FontConfig create(Context context) {
        // Providers are tried in the order they are returned; the first system one wins.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent(ACTION), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Only a provider of a system app is trusted to serve the font.
            if ((provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The content uri is the provider's authority plus a fixed path.
                Uri font = Uri.parse("content://" + provider.authority + "/emojicompat-emoji-font");
                return new FontConfig(new FontMetadataLoader(context, font));
            }
        }
        // Reached when no system provider exists; callers must handle null.
        return null;
    }
}
