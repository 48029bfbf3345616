package app.text.mapping;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Helpers for package flags and typed bundle reads.
 */
public final class PackageFlagsCompat {

    /**
     * Creates {@code PackageInfoFlags} carrying the {@code GET_SIGNING_CERTIFICATES} flag.
     */
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        // Asks for signing certificates so callers can read the package's signers.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }

    /**
     * Maps to {@code data.getParcelable("key.login.intent", Intent.class)}.
     */
    public static Object getLoginIntent(Bundle data) {
        // Yields null when the key is absent or holds another type.
        return data.getParcelable("key.login.intent", Intent.class);
    }
}
