/*
 * Binds a list screen with an app bar title, a list and an included retry layout to a
 * DiscoveryTooltipViewModel's page state. setItem sets bit 0x4; the page state's title and network
 * status observables are registered at slots 0 and 1 and set bits 0x1 and 0x2 when they change;
 * invalidateAll sets 0x8. executeBindings pushes the title to the title view, the status and a
 * retry action to the retry include, and adds list spacing on a full rebind, then runs the
 * include.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.NestedCoordinatorLayout;

import pagestate.PageState;
import app.factory4.DiscoveryTooltipViewModel;
import textutils.TextBindingAdapter;

public final class RetryListBinding extends AppBarListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeLayout = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIdMap;

    static {
        String[] layouts = {"layout_retry"};
        // The root at index 0 includes the retry layout, bound at index 3.
        includeLayout.setIncludes(0, layouts, new int[]{3}, new int[]{R.layout.layout_retry});
        viewIdMap = new SparseIntArray();
        // The app bar and container have no binding tag and are found by id at indexes 4 and 5.
        viewIdMap.put(R.id.appBar, 4);
        viewIdMap.put(R.id.container, 5);
    }

    public final NetworkStatusBinding retryBinding;

    public long dirtyFlags = -1L;
    public RetryHandler handler;

    public RetryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, view, 6, includeLayout, viewIdMap));
    }

    private RetryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The superclass receives the app bar at 4, the container at 5, the list at 2 and the
        // title at 1.
        super(bindingComponent, view,
                (AppBarLayout) bindings[4],
                (FrameLayout) bindings[5],
                (RecyclerView) bindings[2],
                (AppCompatTextView) bindings[1]);

        NestedCoordinatorLayout coordinatorLayout = (NestedCoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        this.retryBinding = (NetworkStatusBinding) bindings[3];
        if (this.retryBinding != null) {
            setContainedBinding(this.retryBinding);
        }
        recyclerView.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the retry include observes with the same owner.
        retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(DiscoveryTooltipViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // 115 is the BR id setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Handles slot 0, the title field: only field id 0 sets bit 0x1.
     */
    public final boolean onModelFieldChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; changes during the pass are kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DiscoveryTooltipViewModel item = this.item;
        RetryHandler retryHandler = null;
        String title;
        NetworkStatus networkStatus;
        if ((0xfL & dirtyFlags) != 0L) {
            PageState pageState;
            if (item != null) {
                pageState = item.getPageState();
            } else {
                pageState = null;
            }
            // 0xd is title, item or full. Example: a title change (0x1) rebinds only the title; a
            // status change (0x2) skips this block and only refreshes the retry status.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField titleField;
                if (pageState != null) {
                    titleField = (ObservableField) pageState.title;
                } else {
                    titleField = null;
                }
                // Registering the current page state's field moves the slot listener to it when
                // the item or its page state changes; null drops the old listener.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField statusField;
                if (pageState != null) {
                    statusField = (ObservableField) pageState.networkStatus;
                } else {
                    statusField = null;
                }
                updateRegistration(1, statusField);
                if (statusField != null) {
                    networkStatus = (NetworkStatus) statusField.get();
                } else {
                    networkStatus = null;
                }
            } else {
                networkStatus = null;
            }
            // The retry handler is created once and retargeted to the current item; with no item
            // it stays null and the retry action is cleared.
            if ((dirtyFlags & 0xcL) != 0L && item != null) {
                retryHandler = handler;
                if (retryHandler == null) {
                    retryHandler = new RetryHandler();
                    handler = retryHandler;
                }
                retryHandler.viewModel = item;
            }
        } else {
            networkStatus = null;
            title = null;
        }
        if ((0xcL & dirtyFlags) != 0L) {
            retryBinding.setRetryAction(retryHandler);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            retryBinding.setNetworkStatus(networkStatus);
        }
        // The spacing decoration is added only when bit 0x8 is set, which only invalidateAll sets
        // here.
        if ((8L & dirtyFlags) != 0L) {
            RecyclerView recyclerView = this.recyclerView;
            // getDimension returns the default_space_6 size in pixels as a float.
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_12, recyclerView, dimension);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextBindingAdapter.setText(titleView, title);
        }
        executeBindingsOn(retryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if own bits remain or the retry include has its own.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full rebind bit; the retry include is invalidated too.
            dirtyFlags = 8L;
        }
        retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) is delegated to onModelFieldChanged; slot 1 (network status) sets 0x2 on
        // a whole-object change; anything else returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableField statusField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableField titleField = (ObservableField) object;
        return onModelFieldChanged(fieldId);
    }

    /**
     * Retry action: invoking it calls loadTabMenu on the view model, which must be set first.
     */
    public static final class RetryHandler implements Function0 {
        public DiscoveryTooltipViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.loadTabMenu();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is handled; other ids return false.
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DiscoveryTooltipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
