/*
 * Binds a ZalvoRoListItem to a group of four included theme item bindings. executeBindings takes
 * up to the first four entries of the item's theme list, hands each to its child with setModel and
 * hides any child whose slot has no theme. It then runs each child's own pending bindings. Bits
 * 0x10 (new item) and 0x20 (invalidate all) drive the theme assignment. invalidateAll and
 * hasPendingBindings also cover all four children, so the group counts as pending while any child
 * is.
 */
package app.binding2;

import android.view.View;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import dornebex.ZalvoRo;
import dornebex.ZalvoRoListItem;
import app.model.ViewBindingsKt;

public final class ZalnoTraZalvoRoListBinding extends QuadItemBinding {

    /**
     * Five binding slots: 0 for the root and 1 to 4 for the included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // 0x1-0x8: included item bindings, 0x10: item, 0x20: invalidate all
    public long mDirtyFlags;

    static {
        // All four includes use the same layout and sit under view 0 at binding indexes 1 to 4, in
        // order.
        String[] layouts = {"layout_gift_shop_occasion_theme_item", "layout_gift_shop_occasion_theme_item",
                "layout_gift_shop_occasion_theme_item", "layout_gift_shop_occasion_theme_item"};
        sIncludes.setIncludes(0, layouts, new int[]{1, 2, 3, 4}, new int[]{R.layout.layout_gift_shop_occasion_theme_item, R.layout.layout_gift_shop_occasion_theme_item, R.layout.layout_gift_shop_occasion_theme_item, R.layout.layout_gift_shop_occasion_theme_item});
    }

    public ZalnoTraZalvoRoListBinding(DataBindingComponent bindingComponent, View root, CardTextBinding itemOne, CardTextBinding itemTwo, CardTextBinding itemThree, CardTextBinding itemFour) {
        // Only forwards the four children to the base class. Tagging, child registration and the
        // first invalidation happen in the mapping constructor below.
        super(bindingComponent, root, itemOne, itemTwo, itemThree, itemFour);
    }

    /** Binds an inflated layout_gift_shop_occasion_theme_group_item (the binder mapper's entry): the root holds the four theme items (1-4). */
    public ZalnoTraZalvoRoListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a five-entry array, creating the included bindings
        // from sIncludes; no id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private ZalnoTraZalvoRoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardTextBinding) bindings[1], (CardTextBinding) bindings[2], (CardTextBinding) bindings[3],
                (CardTextBinding) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Registers each child as contained by this binding, which drives the child's
        // executeBindings from its own pass.
        setContainedBinding(this.itemOne);
        setContainedBinding(this.itemTwo);
        setContainedBinding(this.itemThree);
        setContainedBinding(this.itemFour);
        setRootTag(root);
        // Starts with bit 0x20 and every child invalidated, so the first pass binds the whole
        // group.
        invalidateAll();
    }

    @Override
    public final void setViewModel(ZalvoRoListItem item) {
        // Stored before bit 0x10 is set, so the scheduled pass reads the new item.
        this.viewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // BR id of the bound item
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock lets a change during binding set a
            // fresh bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ZalvoRoListItem item = this.viewModel;
        // Only the item bit 0x10 or the full bit 0x20 reassigns themes. The child bits 0x1 to 0x8
        // fall outside this mask and only lead to the children being executed below.
        long itemDirtyFlags = dirtyFlags & 0x30L;
        ZalvoRo themeOne = null;
        ZalvoRo themeTwo = null;
        ZalvoRo themeThree = null;
        ZalvoRo themeFour = null;
        boolean themeOneVisible = false;
        boolean themeTwoVisible = false;
        boolean themeThreeVisible = false;
        boolean themeFourVisible = false;
        if (itemDirtyFlags != 0L) {
            List<ZalvoRo> themes;
            if (item != null) {
                themes = item.getThemes();
            } else {
                themes = null;
            }
            // A null item or null list leaves all four themes null, which hides every child.
            if (themes != null) {
                // getFromList returns null for an index past the end. With two themes, slots one
                // and two are filled and slots three and four stay null and hidden; entries past
                // the fourth are ignored.
                themeFour = ViewDataBinding.getFromList(themes, 3);
                themeThree = ViewDataBinding.getFromList(themes, 2);
                themeOne = ViewDataBinding.getFromList(themes, 0);
                themeTwo = ViewDataBinding.getFromList(themes, 1);
            }
            themeFourVisible = themeFour != null;
            themeThreeVisible = themeThree != null;
            themeOneVisible = themeOne != null;
            themeTwoVisible = themeTwo != null;
        }
        if (itemDirtyFlags != 0L) {
            // Each child gets its model even when it is null, so a slot that lost its theme gets
            // null instead of keeping the old one.
            itemOne.setModel(themeOne);
            ViewBindingsKt.setVisible(itemOne.getRoot(), themeOneVisible);
            itemTwo.setModel(themeTwo);
            ViewBindingsKt.setVisible(itemTwo.getRoot(), themeTwoVisible);
            itemThree.setModel(themeThree);
            ViewBindingsKt.setVisible(itemThree.getRoot(), themeThreeVisible);
            itemFour.setModel(themeFour);
            ViewBindingsKt.setVisible(itemFour.getRoot(), themeFourVisible);
        }
        // Runs on every pass, so each child applies its own pending changes within this pass even
        // when no theme changed.
        executeBindingsOn(itemOne);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemThree);
        executeBindingsOn(itemFour);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20 and replaces any pending bits.
            mDirtyFlags = 32L;
        }
        // Invalidating the children too means a full rebind refreshes their contents, not only the
        // theme assignment here.
        itemOne.invalidateAll();
        itemTwo.invalidateAll();
        itemThree.invalidateAll();
        itemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The group stays pending while any child is, even when its own bits are clear.
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8. Only field id 0, a whole-object
        // change, sets a bit; any other id or slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemsZero(fieldId);
            case 1 :
                return onChangeItemsOne(fieldId);
            case 2 :
                return onChangeItemsTwo(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeItemsZero(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemsOne(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemsTwo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id setViewModel reports. Other ids return false, and a value for 115 must be
        // a ZalvoRoListItem or the cast fails.
        if (115 == variableId) {
            setViewModel((ZalvoRoListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
