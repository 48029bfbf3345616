/*
 * Declares the view-holding base for an image pager with preview indicators: two ComposeViews, a
 * horizontal preview strip, previous and next buttons, a label and a ViewPager2. The static
 * inflate builds the concrete binding by looking each view up by id rather than through
 * mapBindings.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView;

public abstract class PreviewPagerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int DEFAULT_PAGE_INDEX;

    public final ComposeView leftPreview;

    public final ComposeView rightPreview;

    public final PreviewHorizontalImageView imageStrip;

    public final AppCompatImageButton previousButton;

    public final AppCompatImageButton nextButton;

    public final AppCompatTextView pageLabel;

    public final ViewPager2 pager;

    static {
        DEFAULT_PAGE_INDEX = 0;
    }

    public PreviewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView leftPreview, ComposeView rightPreview, PreviewHorizontalImageView imageStrip,
            AppCompatImageButton previousButton, AppCompatImageButton nextButton, AppCompatTextView pageLabel, ViewPager2 pager) {
        // 0 means no observable fields are tracked by this base.
        super(bindingComponent, view, 0);
        this.leftPreview = leftPreview;
        this.rightPreview = rightPreview;
        this.imageStrip = imageStrip;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.pageLabel = pageLabel;
        this.pager = pager;
    }

    /**
     * Inflates layout_infinite_view_pager_with_preview_indicator, bound by ProductPagerBinding; with
     * attachToParent the inflated root is added to parent.
     */
    public static PreviewPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards only when requested; with attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.layout_infinite_view_pager_with_preview_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id missing from the layout, and that null would be
        // stored in the matching field.
        return new ProductPagerBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root,
                root.findViewById(kr.zalnobex.me.idus.R.id.compose_nudging),
                root.findViewById(kr.zalnobex.me.idus.R.id.compose_scroll_timer),
                root.findViewById(kr.zalnobex.me.idus.R.id.hiv_preview),
                root.findViewById(kr.zalnobex.me.idus.R.id.ib_previous),
                root.findViewById(kr.zalnobex.me.idus.R.id.ib_next),
                root.findViewById(kr.zalnobex.me.idus.R.id.tv_vip_banner),
                root.findViewById(kr.zalnobex.me.idus.R.id.vp_product_image));
    }
}
