package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import base.BaseViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/dialog_comment_edit. The layout is a FrameLayout root holding the views its
 * screens look up (the comment input layout included) and the variable vm. DialogCommentEditBindingImpl is the implementation the mapper creates.
 */
public abstract class DialogCommentEditBinding extends ViewDataBinding {
    @NonNull
    public final LayoutSheetInputCommentBinding commentInputLayout;

    @Nullable
    protected BaseViewModel mVm;


    protected DialogCommentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null);
    }

    protected DialogCommentEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, LayoutSheetInputCommentBinding commentInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.commentInputLayout = commentInputLayout;
    }

    public abstract void setVm(@Nullable BaseViewModel vm);

    @Nullable
    public BaseViewModel getVm() {
        return mVm;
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
