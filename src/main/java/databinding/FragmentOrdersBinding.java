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
import androidx.lifecycle.ViewModel;
import kr.zalnobex.me.idus.BR;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrdersViewModel;

/**
 * Binding of layout/fragment_orders, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The offline class orders (variable vm,
 * the OrdersViewModel): the list of its order adapter and the empty line, shown when the loaded list is empty.
 */
public class FragmentOrdersBinding extends ViewDataBinding {
    @Nullable
    protected ViewModel mVm;
    private long mDirtyFlags = -1L;

    public FragmentOrdersBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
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

    /** A change of the view model's hasItems (field 0) redraws the empty line. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /** The order list's adapter (with its layout manager, once) and the empty line while the loaded list is empty. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        if (!(mVm instanceof OrdersViewModel)) return;
        OrdersViewModel vm = (OrdersViewModel) mVm;
        updateLiveDataRegistration(0, vm.getHasItems());
        RecyclerView list = getRoot().findViewById(R.id.rv_orders);
        if (list.getLayoutManager() == null) list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        if (list.getAdapter() != vm.getOrderAdapter()) list.setAdapter(vm.getOrderAdapter());
        Boolean hasItems = vm.getHasItems().getValue();
        getRoot().findViewById(R.id.text_orders_empty).setVisibility(Boolean.FALSE.equals(hasItems) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_orders, root, attachToRoot);
    }

    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
