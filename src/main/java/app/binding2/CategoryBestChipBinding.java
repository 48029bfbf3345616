package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.event3.EntityEventListener;
import app.model.ViewClickExtensionsKt;
import app.ui.singleitem.ItemState;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textevents.CategoryBestEvent;

/**
 * Binds a category chip of the category best list (layout_home_recommend_category_best_chip_item): the root
 * FrameLayout plus the included round chip label, whose text is the category name (the row's imageUrl, as
 * home.mapper.HomeSectionMapper builds the chips) and whose enabled look follows the row's selected flag. A tap
 * posts CategoryBestEvent.Loaded with the row's category id (its name) to the row's listener, the list's view model.
 */
public final class CategoryBestChipBinding extends ModelBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    public final ToggleTextBinding2 chipItemBinding;
    public final FrameLayout container;

    public ChipClickAction chipClickAction;

    // 0x1: the model's selected flag, 0x2: the model, 0x4: full rebind
    public long dirtyFlags = -1;

    static {
        // Slot 0 (the root) includes layout_unit_round_chip_item, placed at index 1 of the bindings array.
        INCLUDES.setIncludes(0, new String[]{"layout_unit_round_chip_item"}, new int[]{1}, new int[]{R.layout.layout_unit_round_chip_item});
    }

    public CategoryBestChipBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, null));
    }

    private CategoryBestChipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is observed: the model's selected ObservableBoolean, in slot 0.
        super(bindingComponent, view, 1);
        this.chipItemBinding = (ToggleTextBinding2) bindings[1];
        setContainedBinding(this.chipItemBinding);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(ItemState model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemState model = this.model;
        boolean isSelected = false;
        String categoryName = null;
        ChipClickAction clickAction = null;

        if ((flags & 7) != 0) {
            ObservableBoolean selected = model != null ? model.getSelected() : null;
            updateRegistration(0, selected);
            isSelected = selected != null && selected.get();
        }
        if ((flags & 6) != 0 && model != null) {
            categoryName = model.getImageUrl();
            clickAction = chipClickAction;
            if (clickAction == null) {
                clickAction = new ChipClickAction();
                chipClickAction = clickAction;
            }
            clickAction.model = model;
        }

        if ((flags & 7) != 0) {
            this.chipItemBinding.setEnabled(isSelected);
        }
        if ((flags & 6) != 0) {
            this.chipItemBinding.setText(categoryName);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickAction);
        }
        executeBindingsOn(this.chipItemBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.chipItemBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.chipItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected flag: any change of it restyles the chip.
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
        super.setLifecycleOwner(lifecycleOwner);
        this.chipItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setModel((ItemState) variable);
            return true;
        }
        return false;
    }

    /** The chip's tap: the list of the chip's category is to be shown. */
    public static final class ChipClickAction implements Function0 {
        public ItemState model;

        @Override
        public final Object invoke() {
            EntityEventListener listener = this.model.getTrackingInfo();
            listener.onEntityUpdated(new CategoryBestEvent.Loaded(this.model.getName()));
            return null;
        }
    }
}
