/*
 * Binds an ArtistItemModel to a FrameLayout root wrapping one included chip layout, passing the
 * item's description as chip text and its selected state to the chip's setEnabled. The selected
 * ObservableBoolean is observed, so toggling it updates the chip state without touching the text
 * or listener. A reusable ChipClickAction on the root sends a HomeAction.KeywordClickAction with
 * the item's type, count, title and description to the item's action listener. Dirty bits are 1
 * for a toggle, 2 for a new item and 4 for a full invalidation; the chip binding is invalidated,
 * checked and executed with this one.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.artist.item.ArtistItemModel;
import app.home.action.HomeAction;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class UnitRoundChipBinding extends BannerItemBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public long dirtyFlags;
    public ChipClickAction chipClickAction;
    public final FrameLayout rootLayout;
    public final ToggleTextBinding2 chipBinding;

    static {
        // The include sits in the root (slot 0), and its binding is placed in slot 1, which is
        // read back as chipBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        String[] layoutString = {"layout_unit_round_chip_item"};
        int[] layoutInt = {1};
        includedLayouts.setIncludes(0, layoutString, layoutInt, new int[]{R.layout.layout_unit_round_chip_item});
    }

    public UnitRoundChipBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, null));
    }

    private UnitRoundChipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1L;
        this.chipBinding = (ToggleTextBinding2) bindings[1];
        if (this.chipBinding != null) {
            setContainedBinding(this.chipBinding);
        }
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 satisfies both masks in executeBindings; the chip binding is invalidated too
            // so both rebind together.
            this.dirtyFlags = 4L;
        }

        this.chipBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the chip binding alone counts, since executeBindings always ends by
        // running it.
        if (this.chipBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId == 0) {
            // Slot 0 holds the item's selected state registered in executeBindings; field id 0
            // sets bit 1.
            ObservableBoolean selectedState = (ObservableBoolean) observable;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setBanner(ArtistItemModel bannerItem) {
        this.bannerItem = bannerItem;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChipClickAction clickAction = null;
        String text = null;
        boolean selected = false;
        ArtistItemModel item = this.bannerItem;
        // Mask 7 covers any change. Text and click action need bit 2 or 4, but the selected state
        // is re-read on every pass. For example, a toggle alone (flags 1) updates setEnabled and
        // leaves the text and listener unchanged.
        long changedFlags = 7L & flags;
        ObservableBoolean selectedState;
        if (changedFlags != 0L) {
            if ((flags & 6L) != 0L && item != null) {
                text = item.getDescription();
                ChipClickAction action;
                // The action is created once and repointed at each new item, so the listener
                // reports the current one.
                if ((action = this.chipClickAction) == null) {
                    action = new ChipClickAction();
                    this.chipClickAction = action;
                }

                action.item = item;
                clickAction = action;
            }

            if (item != null) {
                selectedState = item.getSelected();
            } else {
                selectedState = null;
            }

            // With no item, null is registered and selected stays false.
            this.updateRegistration(0, selectedState);
            if (selectedState != null) {
                selected = selectedState.get();
            }
        }

        if (changedFlags != 0L) {
            this.chipBinding.setEnabled(selected);
        }

        if ((flags & 6L) != 0L) {
            this.chipBinding.setText(text);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickAction);
        }

        // Runs the chip binding's pending work now so text and state show in this pass.
        executeBindingsOn(this.chipBinding);
    }

    public static final class ChipClickAction implements Function0 {
        public ArtistItemModel item;

        @Override
        public final Object invoke() {
            // Values are read from the item at click time and passed to its own action listener.
            ArtistItemModel item = this.item;
            EntityEventListener action = item.getAction();
            int itemType = item.getItemType();
            String title = item.getTitle();
            String description = item.getDescription();
            boolean selected = item.getSelected().get();
            int count = item.getCount();
            action.onEntityUpdated(
                    new HomeAction.KeywordClickAction(
                            itemType, count, title, description
                    )
            );
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled, as an ArtistItemModel; other ids return false.
        if (115 == variableId) {
            setBanner((ArtistItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
