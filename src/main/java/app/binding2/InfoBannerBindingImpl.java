/*
 * Binds a ViewItem to a banner with an image, a title text and a Group of views whose visibility
 * follows the item's visible ObservableBoolean. Tapping the image sends GiftCommand.Retry and
 * tapping the title sends GiftCommand.Cancel to the item's view model. Dirty bits: 0x1 when
 * visible fires, 0x2 from setItem, and 0x4 from invalidateAll; a visible-only change rebinds just
 * the group.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.gift.event.GiftCommand;
import app.gift.viewholder.ViewItem;
import kotlin.jvm.functions.Function0;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class InfoBannerBindingImpl extends TextOnlyBinding {

    /**
     * Slots 4 to 6 hold views that have ids but no binding expressions.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_title, 4);
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_description, 5);
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.space, 6);
    }

    public final AppCompatImageView imageView;

    public InfoBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 the image, 2 the title, 3 the group, and 4 to 6 the
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private InfoBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title text is the only view handed to the superclass, which exposes it as titleText.
        super(bindingComponent, root, (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.group = (Group) bindings[3];
        this.group.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues a first pass with 0x4, which passes both the 0x7 and 0x6 masks, so listeners and
        // group visibility are set at once.
        invalidateAll();
    }

    @Override
    public final void setItem(ViewItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The assignment clears pending bits, which does no harm because 0x4 alone reaches
                // every block.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is item.visible, registered in executeBindings.
                return onChangeItemVisible((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeItemVisible(ObservableBoolean ItemVisible, int fieldId) {
        switch (fieldId) {
            // fieldId 0: the observable as a whole changed
            case 0: {
                synchronized(this) {
                    // Only the visible bit is set, so the next pass skips the listener block.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so bits set while binding runs are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ViewItem Item = this.item;
        boolean itemVisibleGet = false;
        ObservableBoolean itemVisible = null;
        SecondaryAction itemSecondaryAction = null;
        PrimaryAction itemPrimaryAction = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Actions are rebuilt only for 0x2 or 0x4; the reused instances are repointed at the
            // current item.
            if((dirtyFlags & 0x6L) != 0 && Item != null) {
                itemSecondaryAction = ((this.secondaryAction == null) ? (this.secondaryAction = new SecondaryAction()) : this.secondaryAction);
                itemSecondaryAction.item = Item;
                itemPrimaryAction = ((this.primaryAction == null) ? (this.primaryAction = new PrimaryAction()) : this.primaryAction);
                itemPrimaryAction.item = Item;
            }
            if (Item != null) {
                // Reads the public visible field directly; a null item or field registers null,
                // which drops any earlier listener and leaves visibility false.
                itemVisible = Item.visible;
            }

            updateRegistration(0, itemVisible);

            if (itemVisible != null) {
                itemVisibleGet = itemVisible.get();
            }
        }
        // Example: with flags 0x1 only, 0x1 & 0x6 is zero, so the listeners stay as they were and
        // only the group line below runs.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, itemPrimaryAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, itemSecondaryAction);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingsKt.bindVisibility(this.group, itemVisibleGet);
        }
    }

    public static final class SecondaryAction implements Function0<Unit> {
        public ViewItem item;

        @Override
        public final Unit invoke() {
            // Reads item at tap time, so the view model of the last bound item receives the
            // command.
            this.item.viewModel.send(GiftCommand.Cancel.INSTANCE);
            return null;
        }
    }

    public static final class PrimaryAction implements Function0<Unit> {
        public ViewItem item;

        @Override
        public final Unit invoke() {
            this.item.viewModel.send(GiftCommand.Retry.INSTANCE);
            return null;
        }
    }

    public SecondaryAction secondaryAction;
    public PrimaryAction primaryAction;
    public long dirtyFlags = -1L;
    public final Group group;

    /* flag mapping
        flag 0 (0x1L): item.visible
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ViewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
