package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

/**
 * Binds a badge image whose URL comes from the text property. Bit 1 is text, bit 2 a full rebind.
 */
public final class BadgeBinding6 extends ConstraintTextBinding2 {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void q() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        y();
    }

    @Override
    public final boolean v(int countOrFilter, int fieldId, Object field) {
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        g(39);
        y();
    }

    @Override
    public final void i() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = this.text;
        if ((dirtyBits & 3) != 0) {
            // A null text is passed straight to the loader.
            ViewBindingsKt.loadImage(super.icon, text, "center_crop", null, null, false);
        }
    }

    public BadgeBinding6(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout container, AppCompatImageView icon, AppCompatTextView text) {
        super(bindingComponent, view, container, icon, text);
    }

    static {
        // These slots are resolved by id and have no expressions.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cl_badge, 2);
        viewIds.put(R.id.tv_badge, 3);
    }
}
