package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView;

/**
 * Base binding for an image preview pager with side previews, navigation buttons and a page label.
 */
public abstract class PreviewPagerBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_PAGE_INDEX;

    public final ComposeView leftPreview;

    public final ComposeView rightPreview;

    public final PreviewHorizontalImageView imageStrip;

    public final AppCompatImageButton previousButton;

    public final AppCompatImageButton nextButton;

    public final AppCompatTextView pageLabel;

    public final ViewPager2 pager;

    static {
        // Pages start at index 0.
        DEFAULT_PAGE_INDEX = 0;
    }

    public PreviewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ComposeView leftPreview, ComposeView rightPreview, PreviewHorizontalImageView imageStrip,
            AppCompatImageButton previousButton, AppCompatImageButton nextButton, AppCompatTextView pageLabel, ViewPager2 pager) {
        super(bindingComponent, view, 0);
        this.leftPreview = leftPreview;
        this.rightPreview = rightPreview;
        this.imageStrip = imageStrip;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.pageLabel = pageLabel;
        this.pager = pager;
    }
}
