/*
 * Binds a sale screen driven by a SaleViewModel: a ConstraintLayout holding a ComposeView plus
 * included retry and loading layouts. The view model's network-status ObservableField is watched,
 * so a status change sets dirtyFlags bit 1 through onFieldChange. setModel and invalidateAll set
 * bits 2 and 4 and request a rebind. executeBindings takes and clears the flags and passes the
 * ComposeView a visibility that is true only on SUCCESS. It also gives both included layouts the
 * same status and, when the model changes, gives the retry layout a reused callback that calls
 * refreshAll.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import app.dralaza.NetworkStatusHolder;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel;

import app.model.ViewBindingsKt;

public final class SaleBindingImpl extends ComposeBinding5 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public RetryCallback retryCallback;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The root (slot 0) includes the retry and loading layouts at slots 2 and 3, and slot 1
        // holds the ComposeView. There are four slots in total.
        INCLUDES.setIncludes(0, new String[]{"layout_retry", "layout_loading"}, new int[]{2, 3}, new int[]{R.layout.layout_retry, R.layout.layout_loading});
    }

    // 1: loading status field, 2: view model, 4: full rebind
    public long dirtyFlags;
    public final NetworkStatusBinding retryLayout;
    public final NetworkImageBinding loadingLayout;

    public SaleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, SaleBindingImpl.INCLUDES, null));
    }

    private SaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[1]);
        dirtyFlags = -1L;
        this.composeView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.retryLayout = (NetworkStatusBinding) bindings[2];
        if (this.retryLayout != null) {
            // Each included binding becomes a child of this one, so that their rebinds are driven
            // by this binding.
            setContainedBinding(this.retryLayout);
        }
        this.loadingLayout = (NetworkImageBinding) bindings[3];
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }
        this.setRootTag(root);
        // Overwrites the initial -1 with the full-rebind bit and also invalidates both included
        // bindings.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        retryLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setModel(SaleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SaleViewModel model = this.viewModel;
        boolean bIsSuccess = false;
        NetworkStatus networkStatus = null;
        RetryCallback retryCallback = null;

        if ((dirtyFlags & 7L) != 0L) {
            NetworkStatusHolder networkStatusHolder = null;
            if (model != null) {
                networkStatusHolder = model.loadingStatus;
            }

            ObservableField field = null;
            if (networkStatusHolder != null) {
                field = networkStatusHolder.getNetworkStatus();
            }
            // Re-registers local field 0 on whichever field is current, so replacing the model
            // moves the watch to the new model's status. Registering a null field drops the watch.
            this.updateRegistration(0, field);

            if (field != null) {
                networkStatus = (NetworkStatus) field.get();
            }

            // A null model, holder or field leaves the status null, which counts as not
            // successful.
            bIsSuccess = (networkStatus == NetworkStatus.SUCCESS);

            // The retry callback is handled only for a new model or a full rebind. For example, a
            // status turning SUCCESS gives dirty 1: 1 & 7 is non-zero, so visibility and both
            // statuses update. However, 1 & 6 is zero, so setRetryAction is not called and the
            // retry layout keeps its earlier callback.
            if ((dirtyFlags & 6L) != 0L) {
                if (model != null) {
                    retryCallback = this.retryCallback;
                    if (retryCallback == null) {
                        retryCallback = new RetryCallback();
                        this.retryCallback = retryCallback;
                    }
                    retryCallback.viewModel = model;
                }
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            ViewBindingsKt.bindVisibility(this.composeView, bIsSuccess);
            this.retryLayout.setNetworkStatus(networkStatus);
            this.loadingLayout.setNetworkStatus(networkStatus);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.retryLayout.setRetryAction(retryCallback);
        }

        executeBindingsOn(this.retryLayout);
        executeBindingsOn(this.loadingLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included layout also counts, because executeBindings runs both of
        // them.
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        retryLayout.invalidateAll();
        loadingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change on local field 0 (the network-status field) with field id 0 sets bit 1.
        // Any other change returns false.
        if (localFieldId == 0) {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    public static final class RetryCallback implements Function0 {
        public SaleViewModel viewModel;

        @Override
        public final Object invoke() {
            // viewModel is set before the callback reaches the retry layout, and only when the
            // model is non-null.
            viewModel.refreshAll();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((SaleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
