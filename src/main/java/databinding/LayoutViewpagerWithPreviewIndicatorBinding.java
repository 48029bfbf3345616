package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;

/**
 * Binding of layout/layout_viewpager_with_preview_indicator. The layout is a FrameLayout root holding the views its
 * screens look up. LayoutViewpagerWithPreviewIndicatorBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutViewpagerWithPreviewIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final InfiniteViewPager viewPager;

    @NonNull
    public final AppCompatImageView previousButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatTextView indicatorText;

    @NonNull
    public final PreviewHorizontalImageView previewIndicator;


    protected LayoutViewpagerWithPreviewIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null, null, null, null, null);
    }

    protected LayoutViewpagerWithPreviewIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, InfiniteViewPager viewPager, AppCompatImageView previousButton, AppCompatImageView nextButton, AppCompatTextView indicatorText, PreviewHorizontalImageView previewIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.indicatorText = indicatorText;
        this.previewIndicator = previewIndicator;
    }

    @NonNull
    public static LayoutViewpagerWithPreviewIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewpagerWithPreviewIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_viewpager_with_preview_indicator, root, attachToRoot);
    }

    @NonNull
    public static LayoutViewpagerWithPreviewIndicatorBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
