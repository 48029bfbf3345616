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

/**
 * Binding of layout/layout_component_rectangle_chip. The layout is a FrameLayout root holding the views its
 * screens look up. LayoutComponentRectangleChipBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutComponentRectangleChipBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ic;

    @NonNull
    public final AppCompatTextView tv;


    protected LayoutComponentRectangleChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null, null);
    }

    protected LayoutComponentRectangleChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, AppCompatImageView ic, AppCompatTextView tv) {
        super(bindingComponent, root, localFieldCount);
        this.ic = ic;
        this.tv = tv;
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
