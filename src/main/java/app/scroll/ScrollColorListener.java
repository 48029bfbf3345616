/*
 * Recolors the detail screen's toolbar as its content scrolls. Up to the toolbar offset, the
 * background blends from the top color to the toolbar color. Over the same range, the icon tint
 * blends from the toolbar color to the icon tint color. Past that point the colors are fixed at
 * their end values and the title fades in. The title becomes fully opaque once the scroll reaches
 * the header height minus the toolbar height. Each callback reads its colors, icon and header
 * height from the activity's Lazy values.
 */
package app.scroll;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import kotlin.Lazy;

import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity;

public final class ScrollColorListener implements View.OnScrollChangeListener {

    public final SolveViaDetailActivity activity;

    public ScrollColorListener(SolveViaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SolveViaDetailActivity screen = this.activity;

        Lazy<?> headerHeight = screen.getHeaderHeight();
        Lazy<?> navigationIcon = screen.getNavigationIcon();
        Lazy<?> iconTintColor = screen.getIconTintColor();
        Lazy<?> toolbarColor = screen.getToolbarColor();

        int defaultIndex = SolveViaDetailActivity.DEFAULT_INDEX;
        // Up to the toolbar offset the colors blend with the scroll fraction; past it the title fades in.
        if (scrollY <= screen.calculateToolbarOffset()) {
            // The fraction runs from 0 at the top to 1 at the offset. For example, an offset of
            // 200 and scrollY of 50 give 0.25, a quarter of the way to the end colors.
            float fraction = (float) scrollY / screen.calculateToolbarOffset();
            int topColor = ((Number) screen.getTopColor().getValue()).intValue();
            int endBackgroundColor = ((Number) toolbarColor.getValue()).intValue();
            int backgroundColor = ColorUtils.blendARGB(topColor, endBackgroundColor, fraction);
            // The tint starts at the toolbar color, so the icons match the background at the top.
            int startTintColor = ((Number) toolbarColor.getValue()).intValue();
            int endTintColor = ((Number) iconTintColor.getValue()).intValue();
            int tintColor = ColorUtils.blendARGB(startTintColor, endTintColor, fraction);
            screen.getBinding().toolbar.setBackgroundColor(backgroundColor);
            Drawable icon = (Drawable) navigationIcon.getValue();
            // The navigation icon may be absent, so tinting is skipped when it is null.
            if (icon != null) {
                icon.setTint(tintColor);
            }

            screen.getBinding().toolbarIcon.setColorFilter(tintColor);

            // The title stays hidden for the whole blending range.
            screen.getBinding().toolbarTitle.setAlpha(0.0F);
            return;
        }

        // Past the offset the end colors are applied directly, so a fast fling cannot leave the
        // toolbar part-way through the blend.
        screen.getBinding().toolbar.setBackgroundColor(((Number) toolbarColor.getValue()).intValue());
        Drawable icon = (Drawable) navigationIcon.getValue();
        if (icon != null) {
            icon.setTint(((Number) iconTintColor.getValue()).intValue());
        }

        screen.getBinding().toolbarIcon.setColorFilter(((Number) iconTintColor.getValue()).intValue());
        if (scrollY <= (((Number) headerHeight.getValue()).intValue() - screen.getBinding().toolbar.getHeight())) {
            int toolbarOffset = screen.calculateToolbarOffset();
            // The fade range is the header height minus the toolbar height minus the offset. For
            // example, a header of 600, toolbar of 100 and offset of 200 give 300. A scrollY of
            // 350 then gives alpha (350 − 200) / 300 = 0.5.
            int fadeRange = (((Number) headerHeight.getValue()).intValue() - screen.getBinding().toolbar.getHeight()) - screen.calculateToolbarOffset();
            float alpha = ((float) scrollY - toolbarOffset) / fadeRange;
            screen.getBinding().toolbarTitle.setAlpha(alpha);
            return;
        }

        // Beyond the header minus the toolbar, the title stays fully shown.
        screen.getBinding().toolbarTitle.setAlpha(1.0F);
    }
}
