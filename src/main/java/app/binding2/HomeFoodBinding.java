/*
 * Binds a home food category screen made of a category tab include, a retry include, a loading
 * include, a swipe refresh layout and a list. Observable changes arrive through onFieldChange,
 * which maps each local slot to a dirty bit, and invalidateAll sets the full rebind bit 0x80 and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, pushes only the
 * parts whose bits are set to the views and child bindings, and then runs the child bindings. Bit
 * 0x80 also gates the one-time setup of the refresh listener and its colors.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.categoryshop.CategoryShopViewModel;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import callback.RefreshListener;

import app.model.ViewBindingsKt;

public final class HomeFoodBinding extends ContentLayoutBinding implements RefreshListener.RefreshCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeLayout = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);

    static {
        String[] layouts = {"layout_home_food_category_category_tab", "layout_retry", "layout_loading"};
        // The root view at index 0 includes the tab, retry and loading layouts, which mapBindings
        // turns into bindings stored at indexes 3, 4 and 5 of the array.
        includeLayout.setIncludes(0, layouts, new int[]{3, 4, 5}, new int[]{R.layout.layout_home_food_category_category_tab, R.layout.layout_retry, R.layout.layout_loading});
    }

    public RefreshHandler refreshHandler;
    public long dirtyFlags = -1L;
    public final NetworkStatusBinding retryBinding;
    public final NetworkImageBinding loadingBinding;
    public final SwipeRefreshLayout refreshLayout;
    public final RefreshListener refreshListener;

    public HomeFoodBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, view, 6, includeLayout, null));
    }

    private HomeFoodBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The superclass receives the root at index 0, the tab binding at 3 and the list at 2; the
        // refresh layout at 1 is held by this class.
        super(bindingComponent, view,
                (ConstraintLayout) bindings[0],
                (BaseTabBinding) bindings[3],
                (RecyclerView) bindings[2]);

        ((ConstraintLayout) this.rootView).setTag(null);
        androidx.databinding.ViewDataBinding tabBinding = (BaseTabBinding) this.contentView;
        if (tabBinding != null) {
            // Each include is registered as contained so its rebind requests are forwarded to this
            // binding.
            setContainedBinding(tabBinding);
        }
        this.retryBinding = (NetworkStatusBinding) bindings[4];
        if (this.retryBinding != null) {
            setContainedBinding(this.retryBinding);
        }
        this.loadingBinding = (NetworkImageBinding) bindings[5];
        if (this.loadingBinding != null) {
            setContainedBinding(this.loadingBinding);
        }
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        // The layout tags only served mapBindings to locate views, so they are cleared once the
        // views are held.
        this.refreshLayout.setTag(null);
        ((RecyclerView) this.listView).setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first bind, which runs with bit 0x80, installs a
        // non-null listener.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    /**
     * Each on...Changed helper sets its bit only for field id 0, the id used for a change of the
     * whole observable; any other property id returns false and leaves the flags untouched.
     */
    public final boolean onTabBindingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSelectedTabChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onTabVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onRefreshingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onNetworkStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit that is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int tabVisibility;
        boolean listVisible;
        // 0xfb covers every bit except 0x4, so a change to the tab binding alone skips the value
        // computation and only reruns the children.
        if ((0xfbL & dirtyFlags) != 0L) {
            long tabFlags = dirtyFlags & 0xc1L;
            if (tabFlags != 0L) {
                updateRegistration(0, (androidx.databinding.Observable) null);
                if (tabFlags != 0L) {
                    dirtyFlags |= 0x100L;
                }
                // 4 is View.INVISIBLE; after invalidateAll the flags are 0x80, tabFlags is 0x80
                // and the tab root is hidden on the first bind.
                tabVisibility = 4;
            } else {
                tabVisibility = 0;
            }
            // listVisible is computed only when the refreshing, network status or full bits (0xca)
            // are set, and it is applied to the list further down only under 0xc8.
            if ((dirtyFlags & 0xcaL) != 0L) {
                listVisible = true;
                if ((dirtyFlags & 0xc2L) != 0L) {
                    updateRegistration(1, (androidx.databinding.Observable) null);
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    updateRegistration(3, (androidx.databinding.Observable) null);
                    if (NetworkStatus.SUCCESS != null) {
                        listVisible = false;
                    }
                } else {
                    listVisible = false;
                }
            } else {
                listVisible = false;
            }
            if ((dirtyFlags & 0xf0L) != 0L) {
                updateRegistration(5, (androidx.databinding.Observable) null);
                updateRegistration(4, (androidx.databinding.Observable) null);
            }
        } else {
            tabVisibility = 0;
            listVisible = false;
        }
        // From here each view is touched only when one of its bits is set, so unrelated changes
        // leave it as it is.
        if ((dirtyFlags & 0xc1L) != 0L) {
            ((BaseTabBinding) contentView).getRoot().setVisibility(tabVisibility);
        }
        // The selected position is reset to 0 on every selected-tab, slot 5 or full rebind pass.
        if ((dirtyFlags & 0xf0L) != 0L) {
            ((BaseTabBinding) contentView).setSelectedPosition(0);
        }
        if ((0xc0L & dirtyFlags) != 0L) {
            retryBinding.setRetryAction(null);
        }
        // The retry and loading includes both get the network status, and the list visibility is
        // updated under the same bits.
        if ((dirtyFlags & 0xc8L) != 0L) {
            retryBinding.setNetworkStatus(null);
            this.loadingBinding.setNetworkStatus(null);
            ViewBindingsKt.bindVisibility((RecyclerView) listView, listVisible);
        }
        // The listener and color scheme are set only on a full rebind, that is after
        // invalidateAll.
        if ((0x80L & dirtyFlags) != 0L) {
            refreshLayout.setOnRefreshListener(refreshListener);
            int[] colors = new int[1];
            SwipeRefreshLayout layout = refreshLayout;
            colors[0] = androidx.databinding.ViewDataBinding.getColorFromResource(layout, R.color.point_color01);
            layout.setColorSchemeColors(colors);
        }
        // A refreshing or full rebind pass turns the refresh indicator off.
        if ((dirtyFlags & 0xc2L) != 0L) {
            refreshLayout.setRefreshing(false);
        }
        // Child bindings run after this pass has pushed their inputs, so they bind the new values
        // in the same pass.
        executeBindingsOn(((BaseTabBinding) contentView));
        executeBindingsOn(retryBinding);
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any of the three includes has its own.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (((BaseTabBinding) contentView).hasPendingBindings()) {
            return true;
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 (0x80) is the full rebind bit; each include is invalidated too so the whole tree
            // rebinds.
            dirtyFlags = 128L;
        }
        ((BaseTabBinding) contentView).invalidateAll();
        retryBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots map to bits: 0 tab visible 0x1, 1 refreshing 0x2, 2 tab binding 0x4, 3
        // network status 0x8, 4 selected tab 0x10, 5 field 0x20; unknown slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                ObservableField field = (ObservableField) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        dirtyFlags |= 0x20L;
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        ObservableInt selectedTab = (ObservableInt) object;
                        return onSelectedTabChanged(fieldId);
                    }
                    ObservableField networkStatus = (ObservableField) object;
                    return onNetworkStatusChanged(fieldId);
                }
                BaseTabBinding tabBinding = (BaseTabBinding) object;
                return onTabBindingChanged(fieldId);
            }
            ObservableBoolean refreshing = (ObservableBoolean) object;
            return onRefreshingChanged(fieldId);
        }
        ObservableBoolean tabVisible = (ObservableBoolean) object;
        return onTabVisibleChanged(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Function0 for the refresh gesture: invoking it reloads the category shop whose id the view
     * model holds; viewModel must be assigned first or invoke fails with a NullPointerException.
     */
    public static final class RefreshHandler implements Function0 {
        public CategoryShopViewModel viewModel;

        @Override
        public final Object invoke() {
            CategoryShopViewModel viewModel = this.viewModel;
            viewModel.loadCategoryShop(viewModel.categoryShopId);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
