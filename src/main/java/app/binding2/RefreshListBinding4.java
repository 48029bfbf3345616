/*
 * Binds a page view model to a swipe-refresh layout with a list and an included footer-loading
 * layout. The model's loading state supplies two ObservableBooleans: refreshing (slot 1) drives
 * the refresh spinner, and footer loading (slot 2) shows or hides the included footer. A pull to
 * refresh calls clearSelection on the model. The included binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed along with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ViewBindingsKt;
import brireto.BrireToViewModel;
import kr.zalnobex.me.idus.R;
import callback.RefreshListener;
import loading.LoadingState;

public final class RefreshListBinding4 extends PageListBinding implements RefreshListener.RefreshCallback {

    public final RefreshListener refreshListener;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;
    public final SwipeRefreshLayout refreshLayout;

    static {
        // Four slots: the container at slot 0 hosts layout_list_footer_loading, whose binding goes
        // to slot 2. rv_contacts is found by id into slot 3, and the refresh layout fills slot 1.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        String[] layoutNames = new String[]{"layout_list_footer_loading"};
        includedLayouts.setIncludes(0, layoutNames, new int[]{2}, new int[]{R.layout.layout_list_footer_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_contacts, 3);
    }

    public RefreshListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private RefreshListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (EmptyBinding2) bindings[2], (RecyclerView) bindings[3]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        if (this.header != null) {
            setContainedBinding(this.header);
        }

        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.refreshListener = new RefreshListener(this);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included footer on the same lifecycle owner as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPageData(BrireToViewModel pageData) {
        this.pageData = pageData;
        synchronized (this) {
            // Bit 8 lies in all three masks used by executeBindings, so both observables are
            // re-registered against the new model's loading state.
            this.dirtyFlags |= (long) 8;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public final boolean onChangeFooter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= (long) 1;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRefreshing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= (long) 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        BrireToViewModel pageData = this.pageData;
        if (pageData != null) {
            pageData.clearSelection();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean refreshState = false;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BrireToViewModel pageData = this.pageData;
        boolean footerState = false;
        // Bits: 1 means a slot 0 change, 2 refreshing changed, 4 footer loading changed, 8 model
        // set, 16 invalidateAll. Mask 30 is any of 2, 4, 8 or 16; mask 28 drops bit 2 for the
        // footer, and mask 26 drops bit 4 for the spinner. Example: if only refreshing changed,
        // flags is 2, so flagsRefresh is 2, flagsFooter is 0, and only the spinner is updated.
        long dirtyFlagsAgain = 30L & flags;
        long flagsFooter = 28L & flags;
        long flagsRefresh = 26L & flags;
        LoadingState loadingState = null;

        if (dirtyFlagsAgain != 0L) {
            ObservableBoolean observableFooterState;
            if (pageData != null) {
                // A null model or a null loading state leaves both observables null. That
                // unregisters slots 1 and 2 and resolves both states to false.
                loadingState = pageData.getLoadingState();
            }

            if (flagsRefresh != 0L) {
                ObservableBoolean observableRefreshState;
                if (loadingState != null) {
                    observableRefreshState = (ObservableBoolean) loadingState.getRefreshing();
                } else {
                    observableRefreshState = null;
                }

                this.updateRegistration(1, observableRefreshState);
                if (observableRefreshState != null) {
                    refreshState = observableRefreshState.get();
                }
            }

            if (flagsFooter != 0L) {
                observableFooterState = null;
                if (loadingState != null) {
                    observableFooterState = (ObservableBoolean) loadingState.getFooterLoading();
                }

                this.updateRegistration(2, observableFooterState);
                if (observableFooterState != null) {
                    footerState = observableFooterState.get();
                }
            }
        }

        if (flagsFooter != 0L) {
            ViewBindingsKt.setVisible(this.header.getRoot(), footerState);
        }

        // Bit 16 comes only from invalidateAll, so the listener and the spinner color are applied
        // once per full invalidation.
        if ((flags & 16L) != 0L) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
            int[] colors = new int[]{androidx.databinding.ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.point_color01)};
            this.refreshLayout.setColorSchemeColors(colors);
        }

        if (flagsRefresh != 0L) {
            this.refreshLayout.setRefreshing(refreshState);
        }

        // Runs the included footer's pending bindings in the same pass, after its visibility is
        // set.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Still counts as pending if the included footer has unrun work, even when this binding's
        // bits are clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, and it lies in all three masks, so the next pass re-registers
            // both observables and reapplies the listener and colors.
            this.dirtyFlags = 16L;
        }

        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 changes set bit 1, which no mask in executeBindings reads, so they
                // trigger a pass that only runs the included binding.
                EmptyBinding2 headerBinding = (EmptyBinding2) object;
                return this.onChangeFooter(fieldId);
            case 1:
                ObservableBoolean refreshingState = (ObservableBoolean) object;
                return this.onChangeRefreshing(fieldId);
            case 2:
                ObservableBoolean footerLoadingState = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= (long) 4;
                        return true;
                    }
                }
                return false;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 goes to setPageData; other ids return false.
        if (115 == variableId) {
            setPageData((BrireToViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
