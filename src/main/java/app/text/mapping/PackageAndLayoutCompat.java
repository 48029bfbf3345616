package app.text.mapping;

import android.content.pm.PackageManager;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Helpers for PackageManager flags and BoringLayout.
 */
public final class PackageAndLayoutCompat {

    /**
     * Maps to {@code PackageManager.ResolveInfoFlags.of(0)}.
     */
    public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
        // A flag value of zero requests no extra resolve behaviour.
        return PackageManager.ResolveInfoFlags.of(0);
    }

    /**
     * Creates a {@code BoringLayout} with a spacing multiplier of 1, no extra spacing and fallback line spacing.
     */
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width,
                                                  Layout.Alignment align, BoringLayout.Metrics boringMetrics,
                                                  boolean includePad, TextUtils.TruncateAt ellipsize,
                                                  int ellipsizedWidth) {
        // Spacing multiplier 1 and extra 0 leave line height unchanged; the last argument turns on
        // fallback line spacing.
        return new BoringLayout(text, paint, width, align, 1.0f, 0.0f, boringMetrics, includePad, ellipsize,
                ellipsizedWidth, true);
    }
}
