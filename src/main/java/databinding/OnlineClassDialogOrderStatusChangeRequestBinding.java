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
import android.util.SparseIntArray;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModel;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/online_class_dialog_order_status_change_request, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variable vm.
 */
public class OnlineClassDialogOrderStatusChangeRequestBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 1);
    }

    @NonNull
    public final AppCompatButton btnCancel;
    @Nullable
    protected ViewModel mVm;
    private long mDirtyFlags = -1L;

    public OnlineClassDialogOrderStatusChangeRequestBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private OnlineClassDialogOrderStatusChangeRequestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnCancel = (AppCompatButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (BR.vm == variableId) {
            setVm((ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ViewModel getVm() {
        return mVm;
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
    public static OnlineClassDialogOrderStatusChangeRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassDialogOrderStatusChangeRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_dialog_order_status_change_request, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassDialogOrderStatusChangeRequestBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
