/*
 * Binds an ItemLabel to a card: the image URL drives image loading and visibility, the title and
 * description fill text views, and the enabled flag shows or hides the icon. setItem and
 * invalidateAll set a dirty bit and request a rebind. executeBindings then copies and clears the
 * bits under the lock, reads the item once and writes every value to the views. No observable is
 * registered, so a change inside an ItemLabel appears only after setItem is called again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import app.showroom.ItemLabel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ItemInfoBinding3 extends ImageTextCardBinding {
    /**
     * Maps R.id.ll_top to slot 5 of the array that mapBindings fills, so a view that carries no
     * binding tag can still be found by its id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Flag bits: 1 = item changed, 2 = full rebind.
    public long mDirtyFlags = -1L;
    public final AppCompatTextView title;
    public final AppCompatImageView icon;

    static {
        sViewsWithIds.put(R.id.ll_top, 5);
    }

    public ItemInfoBinding3(DataBindingComponent bindingComponent, View root) {
        // The six slots are 0 for the root layout, 1 for the image, 2 for the title, 3 for the
        // icon, 4 for the text and 5 for the ll_top layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], bindingComponent);
        LinearLayoutCompat topLayout = (LinearLayoutCompat) bindings[5];
        // The layout tags that mapBindings used to find each view are cleared once every view is
        // resolved.
        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title = (AppCompatTextView) bindings[2];
        this.title.setTag(null);
        this.icon = (AppCompatImageView) bindings[3];
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled, with absent values for a null item,
        // even if setItem is never called.
        invalidateAll();
    }

    @Override
    public final void setItem(ItemLabel _mItem) {
        this.mItem = _mItem;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // 115 is the same variable id that setVariable accepts for the item.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemLabel itemLabel = this.mItem;
        boolean icon = false;
        boolean hasImage = false;
        boolean hasDescription = false;
        String imageUrl = null;
        CharSequence desc = null;
        CharSequence description = null;
        // The mask 3 covers bit 1 (item changed) and bit 2 (full rebind), so either one recomputes
        // all values.
        if((3L & dirtyFlags) != 0L) {
            if(itemLabel != null) {
                imageUrl = itemLabel.getImageUrl();
                icon = itemLabel.getEnabled();
                desc = itemLabel.getTitle();
                description = itemLabel.getDescription();
            }

            // A null URL or description counts as absent: a null imageUrl gives a length of 0, so
            // hasImage is false and the image is hidden.
            int imageLength = imageUrl != null ? imageUrl.length() : 0;
            int descLength = description != null ? description.length() : 0;
            hasImage = imageLength > 0;
            hasDescription = descLength > 0;
        }

        if((3L & dirtyFlags) != 0L) {
            ViewBindingsKt.bindVisibility(this.image, hasImage);
            // The loader is called even when hasImage is false, and it then receives the null or
            // empty URL.
            ViewBindingsKt.loadImage(this.image, imageUrl, null, null, null, false);
            TextBindingAdapter.setText(this.title, desc);
            // Icon visibility follows getEnabled directly, and it stays false when the item is
            // null.
            ViewBindingsKt.bindVisibility(this.icon, icon);
            TextBindingAdapter.setText(this.text, description);
            ViewBindingsKt.bindVisibility(this.text, hasDescription);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false to tell the caller that the value was not taken.
        if (115 == variableId) {
            setItem((ItemLabel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
