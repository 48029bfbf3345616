/*
 * Binds a similar-product list sheet: a header view model exposes an adapter object whose two
 * observable booleans drive an included loading indicator and the visibility of an included
 * footer. The handle and product list views are passed to the base, and the two includes are
 * tracked as child bindings. setLifecycleOwner, invalidateAll, hasPendingBindings and
 * executeBindings all forward to both children. Observer slots and the header setter each set
 * their own dirty bit, and executeBindings masks those bits to refresh only the part that depends
 * on the change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.similarproduct2.SimilarProductViewModel;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import databinding.LayoutListFooterLoadingBinding;
import databinding.LayoutLoadingProgressBinding;

public final class ProductListBinding5 extends ListHeaderBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root in slot 0 includes the footer layout as slot 1 and the loading
        // layout as slot 2; the handle and list views in slots 3 and 4 are found by id.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        String[] strings = new String[] {"layout_list_footer_loading", "layout_loading_progress"};
        INCLUDES.setIncludes(0, strings, new int[] {1, 2}, new int[] {R.layout.layout_list_footer_loading, R.layout.layout_loading_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_handler, 3);
        sViewsWithIds.put(R.id.rv_products, 4);
    }

    // Pending-change bits; 0x10 requests a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Child binding for the loading include; setIsLoading is its only input from this class.
     */
    public final LayoutLoadingProgressBinding mLoadingProgress;
    // The footer include (slot 1); the base's empty-state include is not in this layout (an empty result closes the
    // sheet with a dialog, UiEventObserver kind 23), so the base gets null for it.
    public final LayoutListFooterLoadingBinding footer;

    public ProductListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private ProductListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null, (AppCompatImageView) bindings[3], (RecyclerView) bindings[4]);
        this.footer = (LayoutListFooterLoadingBinding) bindings[1];
        androidx.databinding.ViewDataBinding footerBinding = this.footer;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        mLoadingProgress = (LayoutLoadingProgressBinding) bindings[2];
        if (mLoadingProgress != null) {
            setContainedBinding(mLoadingProgress);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding.
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.mLoadingProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setHeader(SimilarProductViewModel header) {
        this.header = header;
        synchronized (this) {
            // Bit 0x8 marks a new header; it is in both masks, so both the footer visibility and
            // the loading state are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeHeaderState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 lies outside every mask in executeBindings, so it keeps
                    // hasPendingBindings true but refreshes no view here.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onChangeFooterState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 is in mask 0x1a only, so it re-reads the loading value and calls
                    // setIsLoading without touching the footer.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SimilarProductViewModel header = this.header;
        boolean footerVisible = false;
        boolean loading;
        // Mask 0x1e is the union of the two masks below, bits 0x2, 0x4, 0x8 and 0x10; the adapter
        // is fetched only when one of them is set.
        if ((dirtyFlags & 0x1eL) != 0L) {
            ObservableBoolean headerAdapterB = null;
            com.google.android.gms.internal.ads.pz_2 headerAdapter;
            if (header != null) {
                headerAdapter = header.getAdapter();
            } else {
                headerAdapter = null;
            }
            // Mask 0x1a covers bits 0x2, 0x8 and 0x10; for example a change in slot 1 sets 0x2
            // through onChangeFooterState, and 0x2 & 0x1a is non-zero, so the loading flag is read
            // again.
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableBoolean headerAdapterA;
                if (headerAdapter != null) {
                    headerAdapterA = (ObservableBoolean) headerAdapter.a;
                } else {
                    headerAdapterA = null;
                }
                // Slot 1 now observes the adapter's a value, or is unregistered when the header or
                // adapter is null, in which case loading is false.
                updateRegistration(1, headerAdapterA);
                if (headerAdapterA != null) {
                    loading = headerAdapterA.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // Mask 0x1c covers bits 0x4, 0x8 and 0x10; a slot 2 change sets 0x4, which passes here
            // but fails 0x1a, so only the footer visibility is redone.
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (headerAdapter != null) {
                    headerAdapterB = (ObservableBoolean) headerAdapter.b;
                }
                // Slot 2 observes the adapter's b value; when it is null the footer stays hidden.
                updateRegistration(2, headerAdapterB);
                if (headerAdapterB != null) {
                    footerVisible = headerAdapterB.get();
                }
            }
        } else {
            loading = false;
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingsKt.bindVisibility(this.footer.getRoot(), footerVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.mLoadingProgress.setIsLoading(loading);
        }
        // Both children run their own pending bindings on every pass, even when no bit of this
        // binding changed.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.mLoadingProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.mLoadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        // The children are invalidated too, so a full rebind redraws the included layouts.
        this.footer.invalidateAll();
        this.mLoadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                // Slot 2 maps straight to bit 0x4, slot 1 goes through onChangeFooterState and
                // slot 0 through onChangeHeaderState, each only for field id 0.
                if (localFieldId == 2) {
                    ObservableBoolean headerAdapterB = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            ObservableBoolean headerAdapterA = (ObservableBoolean) object;
            return onChangeFooterState(fieldId);
        }
        EmptyBinding2 footerBinding = (EmptyBinding2) object;
        return onChangeHeaderState(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled, through setHeader.
        if (115 == variableId) {
            setHeader((SimilarProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
