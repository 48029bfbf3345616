/*
 * Binds a review list screen, which has a toolbar and an included loading layout, to a
 * ProductPagesViewModel. executeBindings reads the model's review state and registers two
 * observables from it: a loading flag in slot 0 and a toolbar title in slot 1. Their changes set
 * dirty bits 1 and 2, and setting the view model sets bit 4. The included loading binding receives
 * the flag, is invalidated and queried for pending work together with this binding, and is run at
 * the end of each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import app.product.pages.ProductPagesViewModel;

import app.bindings.ToolbarBindingsKt;

public final class ReviewListBinding extends RecyclerToolbarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Dirty bits: 1 loading flag, 2 title, 4 view model, 8 full refresh.
     */
    public long dirtyFlags;
    public final FlagBinding loadingBinding;

    static {
        includeLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        String[] includeLayoutNames = {"layout_loading_progress"};
        // The root, slot 0, includes layout_loading_progress, and that layout's binding lands in
        // slot 2 of the mapped array.
        includeLayouts.setIncludes(0, includeLayoutNames, new int[] {2}, new int[] {R.layout.layout_loading_progress});
        viewIdMap = new SparseIntArray();
        // Views with ids but no binding expressions: the divider in slot 3 and the review list in
        // slot 4.
        viewIdMap.put(R.id.divider, 3);
        viewIdMap.put(R.id.rv_reviews, 4);
    }

    public ReviewListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includeLayouts, viewIdMap));
    }

    // Receives the views mapped from the layout.
    private ReviewListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (View) objArr[3], (RecyclerView) objArr[4], (Toolbar) objArr[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        FlagBinding flagBinding = (FlagBinding) objArr[2];
        this.loadingBinding = flagBinding;
        if (flagBinding != null) {
            setContainedBinding(flagBinding);
        }
        this.toolbar.setTag((Object) null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included loading layout observes the same lifecycle as the screen.
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ProductPagesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public final boolean onChangeLoadingFlag(int index) {
        // Only field id 0, which an ObservableBoolean uses for its changes, marks the loading bit.
        if (index != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        com.google.android.gms.internal.ads.pz_2 loadState = null;
        ProductPagesViewModel viewModel = this.viewModel;

        boolean loading = false;
        String toolbarTitle = null;

        // Mask 15 is any bit. The review state is read once and shared by the loading branch (mask
        // 13) and the title branch (mask 14). Example: a title change alone gives flags 2, so only
        // the title is re-read and written.
        if ((flags & 15L) != 0L) {
            if (viewModel != null) {
                loadState = viewModel.getAdReviewState();
            }

            if ((flags & 13L) != 0L) {
                ObservableBoolean loadingFlag = null;
                if (loadState != null) {
                    loadingFlag = (ObservableBoolean)loadState.a;
                }

                // Re-registering on each pass moves slot 0 to the flag of the current state.
                this.updateRegistration(0, loadingFlag);

                if (loadingFlag != null) {
                    loading = loadingFlag.get();
                }
            }

            if ((flags & 14L) != 0L) {
                ObservableField<String> title = null;
                if (loadState != null) {
                    title = (ObservableField)loadState.b;
                }

                this.updateRegistration(1, title);
                if (title != null) {
                    toolbarTitle = title.get();
                }
            }
        }

        if ((flags & 13L) != 0L) {
            // Loading stays false when the model or its state is null, so the included binding
            // then gets false.
            this.loadingBinding.setFlagB(loading);
        }

        if ((flags & 8L) != 0L) {
            // Mask 8 is only the full-refresh bit, so the back navigation is wired on the first
            // pass and after invalidateAll, not on every change.
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }

        if ((flags & 14L) != 0L) {
            this.toolbar.setTitle((CharSequence)toolbarTitle);
        }

        // Runs the included binding after its flag was set, so the new value is drawn in the same
        // pass.
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout counts as well, so a caller flushing this binding
        // also flushes it.
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        // Invalidating the include too keeps both redrawn on the next pass.
        this.loadingBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLoadingFlag(fieldId);
            case 1:
                // Toolbar title changed
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ProductPagesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
