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
 * Binding of layout/layout_component_rectangle_chip. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. LayoutComponentRectangleChipBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutComponentRectangleChipBinding extends ViewDataBinding {

    protected LayoutComponentRectangleChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutComponentRectangleChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutComponentRectangleChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_component_rectangle_chip, root, attachToRoot);
    }

    @NonNull
    public static LayoutComponentRectangleChipBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
