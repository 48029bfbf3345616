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
 * Binding of layout/dialog_comment_edit. In this tree the layout is a bare FrameLayout root: it holds no views with
 * ids and declares no variables. DialogCommentEditBindingImpl is the implementation the mapper creates.
 */
public abstract class DialogCommentEditBinding extends ViewDataBinding {

    protected DialogCommentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_comment_edit, root, attachToRoot);
    }

    @NonNull
    public static DialogCommentEditBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
