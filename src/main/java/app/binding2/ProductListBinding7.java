/*
 * Binds a ProductListViewModel to a product list screen with a toolbar, a floating action button,
 * a recycler view and two included layouts: a loading indicator and a bottom footer bar.
 * executeBindings reads three ObservableBooleans from the state's handler object (its fields a, b
 * and c) and registers each in its own slot. It maps them to the bottom bar root's visibility, the
 * loading indicator's isLoading value and the fab's visibility. setState and invalidateAll set
 * dirty bits that choose which of these are refreshed, and every pass ends by flushing both child
 * bindings. Lifecycle owner, invalidation and pending checks are passed on to the children, so the
 * screen acts as one binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import com.google.android.gms.internal.ads.zh2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.R;
import app.products.ProductListViewModel;
import app.bindings.ToolbarBindingsKt;

public final class ProductListBinding7 extends ToolbarListBinding {

    /**
     * Describes the two layouts included in the root view (index 0): loading progress at index 3
     * and list footer at index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rv_products is found by its id and stored at index 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending updates: 0x1 bottom bar, 0x2, 0x4 and 0x8 for handler fields a, b and c (slots 1 to
     * 3), 0x10 new state, 0x20 full refresh. The constructor's invalidateAll replaces the starting
     * all-ones value with 0x20.
     */
    public long mDirtyFlags = -1L;
    public final LayoutLoadingProgressBinding loadingIndicator;

    static {
        // Sized for the 6 bound views, indices 0 through 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        String[] includedLayouts = {"layout_loading_progress", "layout_list_footer_loading"};

        sIncludes.setIncludes(0, includedLayouts, new int[]{3, 4}, new int[]{R.layout.layout_loading_progress, R.layout.layout_list_footer_loading});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_products, 5);
    }

    public ProductListBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductListBinding7(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // objects[4] is passed as the bottom bar binding; objects[1] and objects[2] are the
        // toolbar and the fab.
        super(bindingComponent, root, (FloatingActionButton) objects[2], (LayoutListFooterLoadingBinding) objects[4], (RecyclerView) objects[5], (Toolbar) objects[1]);
        this.fab.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        if (this.bottomBar != null)
            setContainedBinding(this.bottomBar);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.loadingIndicator = (LayoutLoadingProgressBinding) objects[3];
        if (this.loadingIndicator != null)
            setContainedBinding(this.loadingIndicator);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        // The first pass attaches the fab click and toolbar back handling and refreshes both
        // children.
        this.invalidateAll();
    }

    // Sets the dirty flag for the local observable that changed.
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 sets 0x1, which no mask in executeBindings tests, so on its own it only leads to
        // the children being flushed. Slots 1 to 3 match the updateRegistration calls for the
        // handler's fields, and only field id 0 sets a bit.
        switch (localFieldId) {
            case 0:
                return onChangeBottomBar(fieldId);
            case 1:
                return onChangeState(fieldId);
            case 2:
                return onChangeLoadingIndicator(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeBottomBar(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeState(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoadingIndicator(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings must be present here, as they are used without a null check.
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setState(final ProductListViewModel state) {
        this.state = state;
        synchronized (this) {
            // 0x10 is in every state-dependent mask (0x32, 0x34, 0x38) but not in 0x20, so a new
            // state rereads all three flags without redoing the fab and toolbar setup.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear the mask under the lock so changes made during the pass schedule another
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductListViewModel state = this.state;
        boolean handler$isEmpty = false;
        boolean handler$isLoadingFooter;
        boolean handler$isLoading;
        // 0x3e covers bits 0x2 through 0x20, everything that depends on the state. With a null
        // state or null handler each flag reads false and each registration is cleared. Example:
        // if only field b changes, dirty is 0x4, so only the 0x34 branch runs and the fab and
        // bottom bar keep their values.
        if ((dirtyFlags & 0x3eL) != 0x0L) {
            zh2 handler;
            if (state != null) {
                handler = state.handler;
            } else {
                handler = null;
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                ObservableBoolean isLoadingFooter;
                if (handler != null) {
                    // The handler's fields are cast to ObservableBoolean, so a field of any other
                    // type throws ClassCastException here.
                    isLoadingFooter = (ObservableBoolean) handler.a;
                } else {
                    isLoadingFooter = null;
                }
                this.updateRegistration(1, isLoadingFooter);
                if (isLoadingFooter != null) {
                    handler$isLoadingFooter = isLoadingFooter.get();
                } else {
                    handler$isLoadingFooter = false;
                }
            } else {
                handler$isLoadingFooter = false;
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                ObservableBoolean isLoading;
                if (handler != null) {
                    isLoading = (ObservableBoolean) handler.b;
                } else {
                    isLoading = null;
                }
                this.updateRegistration(2, isLoading);
                if (isLoading != null) {
                    handler$isLoading = isLoading.get();
                } else {
                    handler$isLoading = false;
                }
            } else {
                handler$isLoading = false;
            }
            if ((dirtyFlags & 0x38L) != 0x0L) {
                ObservableBoolean isEmpty;
                if (handler != null) {
                    isEmpty = (ObservableBoolean) handler.c;
                } else {
                    isEmpty = null;
                }
                this.updateRegistration(3, isEmpty);
                if (isEmpty != null) {
                    handler$isEmpty = isEmpty.get();
                }
            }
        } else {
            // isEmpty already starts as false, so only the other two need resetting.
            handler$isLoading = false;
            handler$isLoadingFooter = false;
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.fab, handler$isEmpty);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Runs only on full invalidation, since neither call reads the state; the fab is given
            // the recycler's id.
            ViewBindingsKt.setFabClickListener(this.fab, R.id.rv_products, null);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            // The bottom bar root follows the footer flag, while the loading indicator receives
            // isLoading.
            ViewBindingsKt.bindVisibility(this.bottomBar.getRoot(), handler$isLoadingFooter);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            this.loadingIndicator.setIsLoading(handler$isLoading);
        }
        // Both children are flushed last and unconditionally, so the value from setIsLoading and
        // any pending child changes reach their views in this same pass.
        this.loadingIndicator.executePendingBindings();
        this.bottomBar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock; the children are asked outside
            // it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return (this.loadingIndicator.hasPendingBindings() || this.bottomBar.hasPendingBindings());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so the next pass rebuilds all views. The children are
            // invalidated as well so their own views refresh.
            this.mDirtyFlags = 32L;
        }
        this.loadingIndicator.invalidateAll();
        this.bottomBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Same id that setState passes to notifyPropertyChanged; any other id returns false.
        if (115 == variableId) {
            setState((ProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
