package elevation;

import android.content.Context;
import android.graphics.Color;

import theme.AttrReader;

import kr.zalnobex.me.idus.R;

import app.input2.ListUtils;
import colors.ColorUtils;

/**
 * Trộn màu overlay theo độ cao vào màu nền {@code colorSurface}.
 */
public final class ElevationOverlayProvider {
    /**
     * Độ alpha của màu accent khi phủ lên màu đã trộn.
     */
    public static final int DEFAULT_ELEVATION_DP =
            (int) Math.round(0.255 * 5 * 4);

    public final boolean enabled;

    public final int overlayColor;

    public final int accentColor;

    public final int surfaceColor;

    public final float density;

    public ElevationOverlayProvider(Context context) {
        // If these attributes are missing, the defaults are false and 0. With enabled false,
        // compositeOverlay returns its input unchanged.
        boolean enabled = AttrReader.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = ListUtils.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = ListUtils.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = ListUtils.getColor(context, R.attr.colorSurface, 0);
        // Elevation is later divided by density, so overlay strength depends on dp rather than
        // pixels.
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    // region public

    /**
     * Chỉ trộn khi màu nền (bỏ alpha) trùng với {@code colorSurface}; ngược lại trả về màu nền như cũ.
     *
     * @param elevation Độ cao
     * @param overlaySurfaceColor Màu nền
     * @return Màu sau khi trộn, giữ alpha của màu nền
     */
    public final int compositeOverlay(float elevation,
                                      int overlaySurfaceColor) {
        // The color is compared with full alpha, so a translucent copy of colorSurface still
        // matches.
        if (this.enabled
                && ColorUtils.withAlpha(overlaySurfaceColor, 255) == surfaceColor) {
            float alpha = 0f;
            // Zero or negative density or elevation leaves alpha at 0. This also avoids dividing
            // by zero density.
            if (!(density <= 0) && !(elevation <= 0)) {
                // Example: elevation 16 px at density 4 gives 4 dp. log1p(4) ≈ 1.609, so alpha ≈
                // (7.24 + 2) / 100 ≈ 0.092.
                alpha = (4.5f * (float) Math.log1p(elevation / density) + 2f) / 100f;
                // Caps the ratio at 1, because the log term keeps growing with elevation.
                alpha = Math.min(alpha, 1);
            }

            // Blending works on the opaque color. The caller's alpha is saved here and restored at
            // the end.
            int oldAlpha = Color.alpha(overlaySurfaceColor);
            overlaySurfaceColor =
                    ListUtils.blendColors(alpha, ColorUtils.withAlpha(overlaySurfaceColor, 255), overlayColor);

            // The accent is added only when some overlay was applied and an accent color is set.
            if (alpha > 0 && accentColor != 0) {
                // DEFAULT_ELEVATION_DP is (int) Math.round(0.255 × 5 × 4) = Math.round(5.1) = 5.
                overlaySurfaceColor =
                        ColorUtils.compositeColors(
                                ColorUtils.withAlpha(accentColor, DEFAULT_ELEVATION_DP),
                                overlaySurfaceColor);
            }

            overlaySurfaceColor = ColorUtils.withAlpha(overlaySurfaceColor, oldAlpha);
        }

        return overlaySurfaceColor;
    }

    // endregion
}
