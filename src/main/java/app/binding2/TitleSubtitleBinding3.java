/*
 * Shows a ProvisionItem's title and description in two text views. setItem sets bit 0x1 and
 * invalidateAll 0x2. executeBindings takes and clears them and rewrites both texts when either is
 * set, writing nulls for a null item.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import product.provision.ProvisionItem;
import textutils.TextBindingAdapter;

public final class TitleSubtitleBinding3 extends TextPairBinding4 {
    /**
     * Starts at 0 since the views arrive ready-made, so nothing binds until setItem or
     * invalidateAll sets a bit.
     */
    public long dirtyFlags;

    public TitleSubtitleBinding3(DataBindingComponent component, View root, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(component, root, titleText, subtitleText);
    }

    @Override
    public final void setItem(ProvisionItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProvisionItem item = this.item;
        java.lang.String titleText = null;
        java.lang.String subtitleText = null;
        // Mask 0x3 means a new item or a full reset.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                subtitleText = item.getDescription();
                titleText = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The description goes to subtitleText and the title to titleText.
            TextBindingAdapter.setText(this.subtitleText, subtitleText);
            TextBindingAdapter.setText(this.titleText, titleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; other ids return false.
        if (115 == variableId) {
            setItem((ProvisionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
