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
 * Binding of layout/layout_toast_balloon. In this tree the layout is a bare LinearLayout root: it holds no views with
 * ids and declares no variables. LayoutToastBalloonBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutToastBalloonBinding extends ViewDataBinding {

    protected LayoutToastBalloonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutToastBalloonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_toast_balloon, root, attachToRoot);
    }

    @NonNull
    public static LayoutToastBalloonBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
