/*
 * Finds a system content provider for the emoji font action and builds a font config for it.
 */
package fonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import emojisupport.FontConfig;
import emojisupport.FontMetadataLoader;

public final class ConfigFactory {

    static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    public static FontConfig create(Context context) {
        // Providers are checked in the order the PackageManager returns them. The first one from a
        // system app is used.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Entries without provider or application info are skipped rather than failing.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontConfig(new FontMetadataLoader(context, provider.authority));
            }
        }
        // Null when no system provider answers the action, so callers must handle a missing
        // config.
        return null;
    }
}
