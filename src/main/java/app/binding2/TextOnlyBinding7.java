/*
 * Binds a gift list item to a single caption text view by showing the item's key. setContent
 * stores the item and marks bit 1, invalidateAll marks bit 2, and executeBindings writes the key
 * when either bit is set. No observable fields are watched.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import giftlist.GiftListItem;
import textutils.TextBindingAdapter;

public final class TextOnlyBinding7 extends LabelBinding5 {
    /**
     * Starts at 0, and only the two-argument constructor invalidates. An instance made with the
     * three-argument constructor binds nothing until setContent or invalidateAll is called.
     */
    public long dirtyFlags;

    public TextOnlyBinding7(DataBindingComponent _component, View _root, AppCompatTextView captionText) {
        super(_component, _root, captionText);
    }

    /** Binds an inflated layout_sent_gift_detail_price_title, whose root is the caption (the mapper's constructor). */
    public TextOnlyBinding7(DataBindingComponent _component, View _root) {
        // The root must itself be an AppCompatTextView; otherwise the cast throws a
        // ClassCastException.
        this(_component, _root, (AppCompatTextView) _root);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContent(GiftListItem content2) {
        this.mContent = content2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String key;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftListItem content2 = this.mContent;
        // Mask 3 covers both bits. With a null item the caption is given a null key.
        if ((dirtyFlags2 & 3) == 0 || content2 == null) {
            key = null;
        } else {
            key = content2.getKey();
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextBindingAdapter.setText(this.captionText, key);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, announced by setContent, is accepted; other ids return false.
        if (115 == variableId) {
            setContent((GiftListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
