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
 * Binding of layout/layout_card_item: one saved card (its name, number and divider) with the variables that the card
 * list's adapter sets (the CardItem and the row's click listener). LayoutCardItemBindingImpl is the implementation the
 * mapper creates.
 */
public abstract class LayoutCardItemBinding extends ViewDataBinding {

    protected LayoutCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_card_item, root, attachToRoot);
    }

    @NonNull
    public static LayoutCardItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
