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
 * Binding of layout/layout_empathy_animation. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. LayoutEmpathyAnimationBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutEmpathyAnimationBinding extends ViewDataBinding {

    protected LayoutEmpathyAnimationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutEmpathyAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmpathyAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_empathy_animation, root, attachToRoot);
    }

    @NonNull
    public static LayoutEmpathyAnimationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
