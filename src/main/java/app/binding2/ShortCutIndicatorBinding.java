/*
 * Binds a shortcut section: a RecyclerView of shortcuts and a HomeShortCutIndicator whose
 * visibility depends on how many items the section holds. setSectionData stores the section, sets
 * bit 0x1 and requests a rebind. executeBindings then shows the indicator only when the list has
 * more than ten items. No observables are registered, so onFieldChange ignores every notification.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.list.ItemListItem;
import shortcut.ShortCutItem;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.home.recommend.item.shortcut.HomeShortCutIndicator;
import app.model.ViewBindingsKt;

public final class ShortCutIndicatorBinding extends ShortcutListBinding  {
    /**
     * Only rv_shortcut is looked up by id, in slot 2. The indicator reaches slot 1 through its
     * binding tag, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 means the section was set and 0x2 a full invalidate; both lead to the same
     * indicator update.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.rv_shortcut, 2);
    }

    public ShortCutIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    HomeShortCutIndicator indicator, RecyclerView recyclerView) {
        super(bindingComponent, root, indicator, recyclerView);
    }

    /** The binder mapper's constructor: slot 0 the root, 1 the page indicator, 2 the shortcut list (rv_shortcut). */
    public ShortCutIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShortCutIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (HomeShortCutIndicator) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tag that mapBindings used to find the indicator.
        this.indicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSectionData(ItemListItem SectionData) {
        this.sectionData = SectionData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemListItem sectionData = this.sectionData;
        // Example: 11 items gives true and shows the indicator. Exactly 10, or a null section or
        // list (counted as 0), hides it.
        long sectionDirtyFlags = dirtyFlags & 0x3L;
        boolean sectionDataItemsSize10 = false;
        if (sectionDirtyFlags != 0L) {
            List<ShortCutItem> sectionDataItems;
            if (sectionData != null) {
                sectionDataItems = (List) sectionData.items;
            } else {
                sectionDataItems = null;
            }
            // The indicator is shown only when there are more than ten shortcuts
            if ((sectionDataItems != null ? sectionDataItems.size() : 0) > 10) {
                sectionDataItemsSize10 = true;
            }
        }

        if (sectionDirtyFlags != 0L) {
            ViewBindingsKt.bindVisibility(this.indicator, sectionDataItemsSize10);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so no change notification sets a bit.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSectionData((ItemListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
