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

/**
 * Binding of layout/layout_viewpager_with_preview_indicator. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. LayoutViewpagerWithPreviewIndicatorBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutViewpagerWithPreviewIndicatorBinding extends ViewDataBinding {

    protected LayoutViewpagerWithPreviewIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
