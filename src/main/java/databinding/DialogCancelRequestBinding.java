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
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View.OnClickListener;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderCancelViewModel;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/dialog_cancel_request, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The offline class order's cancel
 * request (variables viewModel and clickHandler): the cancel policies, the reason and the close and confirm buttons.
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

    /** The view model's cancel policies in the list, the reason typed into its reason (two-way, once), and the click handler on the
     *  close and confirm buttons. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        OrderCancelViewModel viewModel = mViewModel;
        RecyclerView policies = getRoot().findViewById(R.id.rv_cancel_policies);
        if (viewModel != null) {
            if (policies.getLayoutManager() == null) policies.setLayoutManager(new LinearLayoutManager(policies.getContext()));
            if (policies.getAdapter() != viewModel.getAdapter()) policies.setAdapter(viewModel.getAdapter());
            EditText reason = getRoot().findViewById(R.id.et_cancel_reason);
            if (reason.getTag() == null) {
                reason.setTag(viewModel);
                reason.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void afterTextChanged(Editable s) {
                        if (mViewModel != null) mViewModel.getReason().set(s.toString());
                    }
                });
            }
        }
        getRoot().findViewById(R.id.btn_cancel_request_close).setOnClickListener(mClickHandler);
        getRoot().findViewById(R.id.btn_cancel_request_confirm).setOnClickListener(mClickHandler);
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
