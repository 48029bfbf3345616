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
 * Binding of layout/view_loading_transparent. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. ViewLoadingTransparentBindingImpl is the implementation the mapper creates.
 */
public abstract class ViewLoadingTransparentBinding extends ViewDataBinding {

    protected ViewLoadingTransparentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ViewLoadingTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_loading_transparent, root, attachToRoot);
    }

    @NonNull
    public static ViewLoadingTransparentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
