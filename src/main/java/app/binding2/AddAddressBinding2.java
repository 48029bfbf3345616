/*
 * Shows or hides an add-address container and wires its included button to the item model's click
 * handler. setData raises bit 1 and invalidateAll sets bit 2. On either bit, executeBindings reads
 * the model's enabled flag, hands a reusable callback to the included button binding and then runs
 * that child's bindings. Pending state and invalidation are both forwarded to the button binding,
 * so the two rebind together.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.action.ActionEvent;
import app.shipping.address.AddAddressItemModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class AddAddressBinding2 extends ItemDetailBinding4 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long dirtyFlags;
    /**
     * Cached between passes so the button keeps the same callback object; only its state is
     * swapped.
     */
    public AddAddressCallback addressAction;
    public final CallbackBinding addButton;
    public final LinearLayoutCompat container;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The button's pending work counts too, so the parent reports pending while the child
        // still has unbound changes.
        if (addButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The child is invalidated as well, so a full refresh also rebinds the button.
        addButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void setData(AddAddressItemModel data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        AddAddressItemModel data = this.data;
        boolean visible = false;
        AddAddressCallback clickAction = null;
        if ((dirtyBits & 3) != 0) {
            // With null data the container is hidden and the button receives a null callback.
            if (data != null) {
                visible = data.getEnabled();
                clickAction = this.addressAction;
                if (clickAction == null) {
                    clickAction = new AddAddressCallback();
                    this.addressAction = clickAction;
                }
                // state is assigned before the callback reaches the button, and the callback is
                // only created when data is non-null, so invoke always has a model to read.
                clickAction.state = data;
            }
        }
        if ((dirtyBits & 3) != 0) {
            this.addButton.setViewData(clickAction);
            ViewBindingsKt.bindVisibility(this.container, visible);
        }
        // Runs on every pass, so the button's own pending changes are applied even when none of
        // this binding's bits were set.
        executeBindingsOn(this.addButton);
    }

    public AddAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three views: the root at index 0, the container at 1, and at 2 the button binding
        // described by includedLayouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, null));
    }

    private AddAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        this.addButton = (CallbackBinding) bindings[2];
        // Registers the button as a child binding of this one.
        if (this.addButton != null) {
            setContainedBinding(this.addButton);
        }
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.container = (LinearLayoutCompat) bindings[1];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        // The add-address button layout is included as view 2 of the root
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = layouts;
        layouts.setIncludes(0, new String[]{"layout_add_address_button"}, new int[]{2}, new int[]{R.layout.layout_add_address_button});
    }

    public static final class AddAddressCallback implements Function0 {
        public AddAddressItemModel state;

        @Override
        public final Object invoke() {
            state.getOnClick().onEntityUpdated(ActionEvent.Start.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setData((AddAddressItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
