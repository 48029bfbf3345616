/*
 * Binds an AlignItemViewModel to a row with a dot image and a title, and its only work is to make
 * the whole row clickable. A tap runs ClickAction, which sends AlignState.Aligned with the item's
 * align type through the item's event notifier. Dirty bit 0x1 marks a new item and 0x2 the initial
 * pass; no observables are tracked.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.align.AlignItemViewModel;
import app.widget.align.AlignState;
import kotlin.jvm.functions.Function0;
import app.model.ViewClickExtensionsKt;

public final class DotTitleItemBindingImpl extends ImageTextBinding7 {

    /**
     * Views that have ids but no binding expressions, mapped to array slots 1 and 2 so mapBindings
     * can find them.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.iv_dot, 1);
        viewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_title, 2);
    }
    public final LinearLayoutCompat root;

    public DotTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private DotTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes the root view first and the binding component last, unlike the
        // other bindings here.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(AlignItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Either bit passes the 0x3 mask, so this first pass sets the click listener, and
                // sets it to null if no item has been set yet.
                dirtyFlags = 0x2L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes are always ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AlignItemViewModel Item = this.item;
        ClickAction itemClickAction = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if(Item != null) {
                // Reuses one ClickAction and repoints it at the current item; with a null item the
                // listener below is set to null.
                itemClickAction = ((this.clickAction == null) ? (this.clickAction = new ClickAction()) : this.clickAction);
                itemClickAction.item = Item;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, itemClickAction);
        }
    }
    /**
     * The initial -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ClickAction clickAction;

    public static final class ClickAction implements Function0<Unit> {
        public AlignItemViewModel item;

        @Override
        public final Unit invoke() {
            AlignItemViewModel item = this.item;
            // Reads the item field at tap time, so the last bound item is the one reported.
            item.getEventNotifier().onEntityUpdated(new AlignState.Aligned(item.getAlignType()));
            return null;
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((AlignItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
