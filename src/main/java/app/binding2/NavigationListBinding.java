/*
 * Binds an OrderPaymentViewModel to a screen made of an included navigation toolbar, an included
 * loading-progress layout and a list. The toolbar gets a fixed title on invalidation. The progress
 * layout gets a boolean read from the view model's buffer and watched in slot 1. Setters and field
 * changes set dirty bits and request a rebind; executeBindings applies the matching parts and then
 * runs both included bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import orderpayment.OrderPaymentViewModel;

public final class NavigationListBinding extends ListBinding {
    /**
     * Four slots; slot 0 holds the two includes, whose roots take slots 1 and 2, and the list id
     * maps to slot 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public final FlagBinding progressBinding;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits: 1 for slot 0, 2 for slot 1, 4 for a new view model, 8 for invalidateAll. The starting
     * -1 is replaced by 8 when the constructor invalidates.
     */
    public long dirtyFlags = -1L;

    static {
        String[] includeNames = {"layout_navigation_toolbar", "layout_loading_progress"};
        INCLUDES.setIncludes(0, includeNames, new int[]{1, 2}, new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading_progress});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recyclerView, 3);
    }

    public NavigationListBinding(androidx.databinding.DataBindingComponent component, View root) {
        // One mapBindings pass fills all four slots for the private constructor.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    // Views come from a single mapping pass so each included binding is created once.
    private NavigationListBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root,
                (ToolbarBinding4) views[1],
                (RecyclerView) views[3]);

        // stateLayout is the toolbar include from slot 1; it is attached as a contained binding,
        // like the progress include below.
        if (this.stateLayout != null) {
            setContainedBinding(stateLayout);
        }

        ((ConstraintLayout) views[0]).setTag(null);
        progressBinding = (FlagBinding) views[2];
        if (progressBinding != null) {
            setContainedBinding(progressBinding);
        }

        setRootTag(root);
        // Sets bit 8, so the first pass sets both the title and the flag.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner.
        stateLayout.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(OrderPaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 is inside mask 14, so a new model rereads the flag; the title, which only bit
            // 8 triggers, is left unchanged.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeField0(int index) {
        if (index == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OrderPaymentViewModel viewModel = NavigationListBinding.this.viewModel;
        boolean flagB = false;
        // 14 is 8 | 4 | 2: invalidation, a new model or a change in slot 1.
        if ((dirtyFlags & 14L) != 0L) {
            ObservableBoolean flagBField = null;
            com.google.android.gms.internal.ads.xq0_2 buffer = null;
            if (viewModel != null) {
                buffer = viewModel.getBuffer();
            }
            if (buffer != null) {
                flagBField = (ObservableBoolean) buffer.a;
            }
            // Slot 1 follows whatever field the buffer holds now. A missing model, buffer or field
            // leaves the flag false.
            updateRegistration(1, flagBField);
            flagB = flagBField != null ? flagBField.get() : false;
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Resolved from the root's resources and set only on invalidation.
            stateLayout.setTitle(getRoot().getResources().getString(R.string.id_OrderTotalDetail));
        }

        if ((dirtyFlags & 14L) != 0L) {
            progressBinding.setFlagB(flagB);
        }

        // Included bindings run after they have received the title and the flag.
        executeBindingsOn(stateLayout);
        executeBindingsOn(progressBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // A pending pass in either included binding also counts.
        if (stateLayout.hasPendingBindings()) {
            return true;
        }
        return progressBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        // Invalidation is passed down, so both includes rebind fully in the same pass.
        stateLayout.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        // index is the registration slot; case 1 sets bit 2 directly, and only fieldId 0 counts.
        switch (index) {
            case 0:
                return onChangeField0(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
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
            setViewModel((OrderPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
