/*
 * Binds a TitledItem to a section layout with a title text, an item list and a "more" container.
 * setViewModel marks bit 1; executeBindings then shows the title with setNonBreakingText and makes
 * the LinearLayoutCompat in slot 3 emit ShowroomCount with the item's data id on click. The list's
 * spacing decoration does not depend on the item and is added only on a full rebind (bit 2), using
 * the default_space_12 dimension.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.item.TitledItem;

import app.filter.ShopTemplateEvent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class MoreIconBinding extends ItemListBinding {
    /**
     * Created on the first bind with an item and repointed on later binds.
     */
    public OnMoreClickAction clickAction;
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat mboundView0;
    /**
     * Only the moreIcon view lacks a binding expression; it sits in slot 4 of the 5-entry array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public static final class OnMoreClickAction implements Function0 {
        public TitledItem value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // value is read at click time, so the click reports the most recently bound item.
            this.value.extras.emit(new ShopTemplateEvent.ShowroomEvent.ShowroomCount(this.value.data.id));
            return null;
        }
    }

    static {
        sViewIds.put(R.id.moreIcon, 4);
    }

    @Override // app.binding2.ItemListBinding
    public final void setViewModel(TitledItem titledItem) {
        this.viewModel = titledItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        OnMoreClickAction onMoreClickAction;
        String title;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitledItem titledItem = this.viewModel;
        // Mask 3 covers a new item and a full rebind; a null item clears the title and passes a
        // null action.
        long itemDirty = 3L & dirty;
        if (itemDirty != 0L && titledItem != null) {
            onMoreClickAction = this.clickAction;
            if (onMoreClickAction == null) {
                onMoreClickAction = new OnMoreClickAction();
                this.clickAction = onMoreClickAction;
            }
            onMoreClickAction.value = titledItem;
            title = titledItem.title;
        } else {
            onMoreClickAction = null;
            title = null;
        }
        if (itemDirty != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, onMoreClickAction);
            ViewBindingsKt.setNonBreakingText(this.emptyText, title);
        }
        // Bit 2 is set only by invalidateAll, so this runs at the first bind and on explicit
        // invalidation, not for each item.
        if ((dirty & 2) != 0) {
            RecyclerView recyclerView = this.itemList;
            ViewBindingsKt.addSpacingDecoration(recyclerView, recyclerView.getResources().getDimension(R.dimen.default_space_12));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MoreIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewIds));
    }

    private MoreIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        // Despite its name, mboundView0 holds the LinearLayoutCompat from slot 3; slot 0 is the
        // ConstraintLayout passed up as rootLayout, slot 2 the list and slot 1 the title text.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[3];
        this.mboundView0 = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        this.itemList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((TitledItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
