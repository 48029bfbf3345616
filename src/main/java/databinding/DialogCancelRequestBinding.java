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
import android.view.View.OnClickListener;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderCancelViewModel;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/dialog_cancel_request, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variables viewModel, clickHandler.
 */
public class DialogCancelRequestBinding extends ViewDataBinding {
    @Nullable
    protected OrderCancelViewModel mViewModel;
    @Nullable
    protected OnClickListener mClickHandler;
    private long mDirtyFlags = -1L;

    public DialogCancelRequestBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderCancelViewModel) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderCancelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public OrderCancelViewModel getViewModel() {
        return mViewModel;
    }

    public void setClickHandler(@Nullable OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getClickHandler() {
        return mClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expression to its views (the screens set them): only the pending state is cleared. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogCancelRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cancel_request, root, attachToRoot);
    }

    @NonNull
    public static DialogCancelRequestBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
