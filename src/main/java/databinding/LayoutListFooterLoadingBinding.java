package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding2.EmptyBinding2;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/layout_list_footer_loading. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. LayoutListFooterLoadingBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutListFooterLoadingBinding extends EmptyBinding2 {

    protected LayoutListFooterLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_list_footer_loading, root, attachToRoot);
    }

    @NonNull
    public static LayoutListFooterLoadingBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
