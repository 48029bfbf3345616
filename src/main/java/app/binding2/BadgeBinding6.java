/*
 * Loads an image into a badge icon from the string given to setText. setText stores the string,
 * raises bit 1 and requests a rebind. invalidateAll sets bit 2, and either bit makes
 * executeBindings reload the image.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class BadgeBinding6 extends ConstraintTextBinding2 {
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 marks a new string and bit 2 a full invalidation.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = this.text;
        // Mask 3 covers both bits; the string goes to loadImage as the image source with
        // center_crop scaling, and a null string is passed along unchanged.
        if ((dirtyBits & 3) != 0) {
            ViewBindingsKt.loadImage(super.icon, text, "center_crop", null, null, false);
        }
    }

    public BadgeBinding6(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout container, AppCompatImageView icon, AppCompatTextView text) {
        super(bindingComponent, view, container, icon, text);
    }

    static {
        // Maps the badge container id and text id to view indices 2 and 3.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_badge, 2);
        viewIds.put(R.id.tv_badge, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id used by setText is accepted; any other id returns false without touching the
        // binding.
        if (39 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
