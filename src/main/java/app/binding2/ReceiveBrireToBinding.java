/*
 * Binds a BrireToViewModel to a frame holding three includes: a header page layout, a retry layout
 * and a loading layout. The model goes to the header and into a retry action for the retry layout.
 * Its observable network status is watched in slot 1 and fed to both the retry and loading
 * layouts. Bit 0x1 is slot 0, 0x2 the status field, 0x4 the model and 0x8 a full invalidation;
 * executeBindings takes those bits and then executes all three includes.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import brireto.BrireToViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class ReceiveBrireToBinding extends HeaderBinding {

    /**
     * Four slots; root slot 0 declares the header, retry and loading includes at slots 1, 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * Created lazily and reused, with its viewModel repointed to the current item on each rebind.
     */
    public BrireToRetryAction retryAction;
    public long dirtyFlags = -1L;
    public final FrameLayout container;
    public final NetworkStatusBinding retryLayout;
    public final NetworkImageBinding loadingLayout;

    //  0 container
    //  1 headerView
    //  2 retryLayout
    //  3 loadingLayout

    static {
        String[] layouts = {"layout_receive_gift_point_main", "layout_retry", "layout_loading"};
        ReceiveBrireToBinding.sIncludes.setIncludes(0, layouts, new int[]{1, 2, 3}, new int[]{R.layout.layout_receive_gift_point_main, R.layout.layout_retry, R.layout.layout_loading});
    }

    public ReceiveBrireToBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ReceiveBrireToBinding.sIncludes, null));
    }

    // the views are mapped once and handed to the fields
    private ReceiveBrireToBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The header binding goes to the superclass constructor, so it is read back through
        // this.headerView before being registered as a child.
        super(bindingComponent, view, (PageListBinding) bindings[1]);
        ViewDataBinding headerView = this.headerView;
        if (headerView != null) {
            setContainedBinding(headerView);
        }
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.retryLayout = (NetworkStatusBinding) bindings[2];
        if (this.retryLayout != null) {
            setContainedBinding(this.retryLayout);
        }
        this.loadingLayout = (NetworkImageBinding) bindings[3];
        if (this.loadingLayout != null) {
            setContainedBinding(this.loadingLayout);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All three includes get the same owner, so their observers follow this binding's
        // lifecycle.
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(BrireToViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x4 lies in both the 0xE and 0xC masks, so a new item rebinds the header, the
            // retry action and the status.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Handles slot 0; fieldId 0 means the whole value changed and marks bit 0x1.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BrireToViewModel item = this.mItem;
        // 0xE covers the status field, item and full bits.
        long statusDirty = 0xEL & dirtyFlags;
        NetworkStatus status = null;
        BrireToRetryAction retryAction = null;
        NetworkStatus b;
        if (statusDirty != 0x0L) {
            // Example: a status change alone leaves dirtyFlags at 0x2, which fails the 0xC test,
            // so retryAction is null here, and the 0xC block below is skipped, so the retry layout
            // keeps its earlier action.
            if ((dirtyFlags & 0xCL) != 0x0L && item != null) {
                retryAction = this.retryAction;
                if (retryAction == null) {
                    retryAction = new BrireToRetryAction();
                    this.retryAction = retryAction;
                }
                retryAction.viewModel = item;
            } else {
                retryAction = null;
            }
            ObservableField observableField;
            if (item != null) {
                observableField = item.getNetworkStatus();
            } else {
                observableField = null;
            }
            // Re-registering moves slot 1 to the current item's status field; a null item
            // unregisters it and the status becomes null.
            this.updateRegistration(1, observableField);
            b = observableField != null ? (NetworkStatus) observableField.get() : status;
        } else {
            b = null;
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            // The header and retry action change only with a new item or on full invalidation.
            this.headerView.setPageData(item);
            this.retryLayout.setRetryAction(retryAction);
        }
        if (statusDirty != 0x0L) {
            // Both layouts receive the same status value.
            this.retryLayout.setNetworkStatus(b);
            this.loadingLayout.setNetworkStatus(b);
        }
        // Includes run after their inputs are set, so the changes show in this same pass.
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.retryLayout);
        executeBindingsOn(this.loadingLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or any of its three includes has unprocessed bits.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.retryLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes both masks in executeBindings, and the includes are invalidated as
            // well, giving a full rebind.
            this.dirtyFlags = 8L;
        }
        this.headerView.invalidateAll();
        this.retryLayout.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1: {
                ObservableField statusField = (ObservableField) object;
                // Slot 1 is the network status field; any fieldId other than 0 is ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                PageListBinding pageListBinding = (PageListBinding) object;
                return this.onChangeStatus(fieldId);
            }
            default: {
                return false;
            }
        }
    }

    public static final class BrireToRetryAction implements Function0
    {
        public BrireToViewModel viewModel;

        @Override
        public final Object invoke() {
            // Retry asks the bound model to reload; executeBindings sets viewModel before the
            // action reaches the retry layout.
            this.viewModel.reload();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable was not handled.
        if (115 == variableId) {
            setItem((BrireToViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
