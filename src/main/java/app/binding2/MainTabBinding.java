/*
 * Binds a tabbed screen to a BrireToViewModel: a toolbar with a back button, a tab layout, a
 * pager, an included gift-complete panel and an included loading layout. setViewModel and
 * observable callbacks set bits in dirtyFlags. executeBindings clears those bits under the lock,
 * reads the network status and the shared view model's checked flag, and pushes them into the
 * included bindings and the panel's visibility. The back button sends a Dismiss event through
 * ClickAction. Lifecycle owner, pending checks, invalidation and execution are all forwarded to
 * the two included bindings, so they stay in step with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import torvovo.BrireToEvent;
import app.gift.point.BrireToSharedViewModel;
import app.gift.point.BrireToViewModel;
import app.bindings.ToolbarBindingsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class MainTabBinding extends TabBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // In slot 0's includes, layout_send_gift_complete fills slot 4 and layout_loading fills
        // slot 5; the pager from VIEW_IDS takes slot 6, for seven slots in total.
        INCLUDES.setIncludes(0, new String[]{"layout_send_gift_complete", "layout_loading"}, new int[]{4, 5}, new int[]{R.layout.layout_send_gift_complete, R.layout.layout_loading});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.vp_base, 6);
    }

    public final DualButtonBinding3 giftCompleteLayout;
    /**
     * Reused between binds; only its viewModel field is replaced.
     */
    public MainTabBinding.ClickAction clickAction;

    /**
     * Bit 1 is the checked flag, bit 2 the loading-state callback, bit 4 the network status, bit 8
     * a new view model and bit 16 full invalidation.
     */
    public long dirtyFlags;


    public MainTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private MainTabBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Slot order: 0 root, 1 toolbar, 2 back button, 3 tabs, 4 gift-complete include, 5 loading
        // include typed as NetworkImageBinding, 6 pager.
        super(bindingComponent, root, ((AppCompatImageView) bindings[2]), ((NetworkImageBinding) bindings[5]), ((TabLayout) bindings[3]), ((Toolbar) bindings[1]), ((ViewPager2) bindings[6]));
        // Starts with every bit set; invalidateAll at the end narrows it to bit 16, which every
        // mask in executeBindings includes.
        this.dirtyFlags = -1L;
        this.back.setTag(null);
        // Links the included layouts to this binding.
        ViewDataBinding loadingBinding = this.toolbarContent;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.giftCompleteLayout = ((DualButtonBinding3) bindings[4]);
        DualButtonBinding3 giftCompleteBinding = this.giftCompleteLayout;
        if (giftCompleteBinding != null) {
            setContainedBinding(giftCompleteBinding);
        }
        this.tabs.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings keep their own lifecycle owner, so the same owner is passed down to
        // both.
        this.giftCompleteLayout.setLifecycleOwner(lifecycleOwner);
        this.toolbarContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(BrireToViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 29, 28, 25 and 24, so a new view model re-reads the network
            // status, the checked flag and the click action.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The screen counts as settled only when both included layouts have nothing pending
        // either.
        if (this.giftCompleteLayout.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to the full-setup bit and invalidates both includes so they rebind in the
            // same pass.
            this.dirtyFlags = 16L;
        }
        this.giftCompleteLayout.invalidateAll();
        this.toolbarContent.invalidateAll();
        this.requestRebind();
    }

    // Marks the matching dirty flag when an observed field changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local 0 is the shared view model's checked flag (bit 1), local 1 goes to
        // onChangeLoadingState (bit 2), and local 2 is the network status field (bit 4).
        switch (localFieldId) {
            case 0:
                return this.onChangeVisibleFlag(fieldId);
            case 1:
                return this.onChangeLoadingState(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public final boolean onChangeVisibleFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeLoadingState(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes during binding schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NetworkStatus networkStatus = null;
        boolean isChecked = false;
        BrireToViewModel viewModel = this.viewModel;
        BrireToSharedViewModel sharedViewModel = null;
        ClickAction clickAction = null;
        // Mask 29 joins setup (16), view model (8), network status (4) and checked (1).
        if ((dirtyFlags & 29L) != 0L) {
            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<NetworkStatus> networkStatusObject;
                if (viewModel != null) {
                    networkStatusObject = viewModel.getNetworkStatus();
                } else {
                    networkStatusObject = null;
                }
                // Points listener slot 2 at the current view model's network status field, or
                // clears it for a null view model.
                this.updateRegistration(2, networkStatusObject);
                if (networkStatusObject != null) {
                    networkStatus = networkStatusObject.get();
                }
            }
            // Mask 25 contains every bit of mask 24, so whenever the click and handler step below
            // runs, sharedViewModel has already been fetched here.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    sharedViewModel = viewModel.getSharedViewModel();
                }
                ObservableBoolean checkedObject;
                if (sharedViewModel != null) {
                    checkedObject = sharedViewModel.getChecked();
                } else {
                    checkedObject = null;
                }
                // A later change to the checked flag sets bit 1, which rebinds only the panel
                // visibility.
                this.updateRegistration(0, checkedObject);
                if (checkedObject != null) {
                    isChecked = checkedObject.get();
                }
            }
            // With a null view model the action stays null, so the back button gets a null action
            // rather than one pointing at an old model.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                clickAction = this.clickAction;
                if (clickAction == null) {
                    clickAction = new MainTabBinding.ClickAction();
                    this.clickAction = clickAction;
                }
                clickAction.viewModel = viewModel;
            }
        }
        if ((dirtyFlags & 24L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.back, clickAction);
            // The gift-complete panel gets the shared view model as its handler, or null when
            // there is none.
            this.giftCompleteLayout.setHandler(sharedViewModel);
        }
        if ((dirtyFlags & 28L) != 0L) {
            this.toolbarContent.setNetworkStatus(networkStatus);
        }
        if ((dirtyFlags & 25L) != 0L) {
            // A checked value of true shows the panel; false, or a missing shared model, hides it.
            ViewBindingsKt.bindVisibility(
                this.giftCompleteLayout.getRoot(),
                isChecked
            );
        }
        // One-time setup of the tabs and toolbar back navigation, run only after invalidateAll.
        if ((dirtyFlags & 16L) != 0L) {
            ViewBindingsKt.setupTabLayout(this.tabs);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        // The children flush after the parent, so they see the network status and handler set just
        // above.
        executeBindingsOn(this.giftCompleteLayout);
        executeBindingsOn(this.toolbarContent);
    }

    public static final class ClickAction implements Function0 {

        public BrireToViewModel viewModel;

        @Override
        public final Object invoke() {
            // Within this class the action is attached only after its viewModel has been set to a
            // non-null model.
            this.viewModel.onEntityUpdated(BrireToEvent.Dismiss.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; other ids return false.
        if (115 == variableId) {
            setViewModel((BrireToViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
