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
 * Binding of layout/item_single_select. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. ItemSingleSelectBindingImpl is the implementation the mapper creates.
 */
public abstract class ItemSingleSelectBinding extends ViewDataBinding {

    protected ItemSingleSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_single_select, root, attachToRoot);
    }

    @NonNull
    public static ItemSingleSelectBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
