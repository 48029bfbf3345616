/*
 * Loads an image from a URL held in the text variable into the icon view, with no scale type and
 * no drawables passed. setText sets bit 0x1 and invalidateAll bit 0x2. executeBindings takes and
 * clears them and reloads the image when either is set. The text views are not bound here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ImageUrlCardBinding extends TextWithStateBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    /**
     * The views arrive ready-made and dirtyFlags starts at 0, so nothing is bound until setText or
     * invalidateAll sets a bit.
     */
    public ImageUrlCardBinding(View root, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText, DataBindingComponent component) {
        super(root, icon, titleText, subtitleText, component);
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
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
            dirtyFlags = 2;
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
        String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null text is passed to loadImage unchanged.
            ViewBindingsKt.loadImage(this.icon, text, null, null, null, false);
        }
    }
    static {
        // Maps the close and guide buttons to slots 2 and 3.
        viewIdMap.put(R.id.btn_close, 2);
        viewIdMap.put(R.id.btn_guide, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 40 is the one setText notifies; other ids return false.
        if (40 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
