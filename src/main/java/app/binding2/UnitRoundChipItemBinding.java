/*
 * Binds a chip item: a frame container holding an included chip layout. The chip's enabled state
 * follows the model's observed selected flag, and its text comes from the model's image URL value.
 * setModel sets bit 2, a change of the registered selected flag sets bit 1, and invalidateAll sets
 * bit 4. executeBindings registers and reads the flag on any bit, sets the text and the
 * container's click action only on bits 2 and 4, and then runs the included binding. Tapping the
 * container sends a search action built from the model to the model's tracking listener.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.singleitem.ItemState;
import app.event3.EntityEventListener;
import app.home.action.HomeAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class UnitRoundChipItemBinding extends ModelBinding {
    /**
     * Two slots: the container in slot 0 includes layout_unit_round_chip_item, and that layout's
     * binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    public final ToggleTextBinding2 chipItemBinding;
    public final FrameLayout container;

    /**
     * Reused across binds; executeBindings replaces its model.
     */
    public ChipItemAction chipClickAction;

    /**
     * Bit 1: selected flag changed; bit 2: model set; bit 4: full invalidation. The -1 start value
     * is replaced in the constructor.
     */
    public long dirtyFlags = -1;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_unit_round_chip_item"}, new int[]{1}, new int[]{R.layout.layout_unit_round_chip_item});
    }

    public UnitRoundChipItemBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once, before the superclass is constructed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, null));
    }

    private UnitRoundChipItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field, slot 0, for the observed selected flag.
        super(bindingComponent, view, 1);
        this.chipItemBinding = (ToggleTextBinding2) bindings[1];
        if (this.chipItemBinding != null) {
            // Makes this binding the parent of the included chip binding.
            setContainedBinding(this.chipItemBinding);
        }
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(ItemState model) {
        // The model is stored before the dirty bit is set, so the scheduled pass reads it.
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }


    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean isSelected;
        String imageUrl;
        ChipItemAction chipItemAction;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ItemState model = this.model;
        // Example: toggling the selected flag gives flags 1, so the flag is read again and only
        // setEnabled runs; the text and click action stay as they were.
        if ((7 & flags) != 0) {
            ObservableBoolean observableBoolean = model != null ? model.getSelected() : null;
            // Re-registers slot 0 to the current model's flag, so a new model's flag replaces the
            // old one as the source of onFieldChange calls.
            updateRegistration(0, observableBoolean);
            isSelected = observableBoolean != null ? observableBoolean.get() : false;
        } else {
            isSelected = false;
        }

        // The selected value is the one passed to the chip's setEnabled.
        boolean enabled = isSelected;

        // The text and click action are rebuilt only for bit 2 or bit 4, and are null when there
        // is no model.
        if ((flags & 6) == 0 || model == null) {
            imageUrl = null;
            chipItemAction = null;

        } else {
            imageUrl = model.getImageUrl();
            chipItemAction = chipClickAction;
            if (chipItemAction == null) {
                chipItemAction = new ChipItemAction();
                chipClickAction = chipItemAction;
            }

            // The action reads its model at tap time, so it is pointed at the model just bound.
            chipItemAction.model = model;
        }

        if ((flags & 7) != 0) {
            this.chipItemBinding.setEnabled(enabled);
        }

        if ((flags & 6) != 0) {
            this.chipItemBinding.setText(imageUrl);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, chipItemAction);
        }

        // Runs the included binding after its setters, so its views update in this pass.
        executeBindingsOn(this.chipItemBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending also while the included chip binding has work left.
        if (this.chipItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Passes the invalidation on, so the included binding also rebinds fully.
        this.chipItemBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 on slot 0, the selected flag, sets bit 1; returning true asks for a
        // rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Reads the model's fields at tap time and sends them, with its link, as a search action to
     * the model's tracking listener.
     */
    public static final class ChipItemAction implements Function0 {
        public ItemState model;

        @Override
        public final Object invoke() {
            EntityEventListener listener = this.model.getTrackingInfo();
            int id = this.model.getId();
            String name = this.model.getName();
            String imageUrl = this.model.getImageUrl();
            boolean selected = this.model.getSelected().get();
            int count = this.model.getCount();
            String price = this.model.getPrice();
            String subtitle = this.model.getSubtitle();
            String label = this.model.getLabel();
            // A null label is sent as an empty string; the other fields pass through unchanged.
            if (label == null) {
                label = "";
            }

            listener.onEntityUpdated(new HomeAction.SearchAction(id, name, imageUrl, count, price, subtitle, label, this.model.getLink()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 goes to setModel; other ids return false.
        if (115 == variableId) {
            setModel((ItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
