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
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Binding of layout/dialog_input. The layout is a FrameLayout root holding the views its
 * screens look up and the variable viewModel. DialogInputBindingImpl is the implementation the mapper creates.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editText;

    @Nullable
    protected Object mViewModel;


    protected DialogInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null);
    }

    protected DialogInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, AppCompatEditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_input, root, attachToRoot);
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
