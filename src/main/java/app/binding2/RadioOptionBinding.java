/*
 * Binds a radio-style option row that takes no variables. executeBindings sets the radio drawable,
 * hides the label and divider, writes a fixed text in a gray color, and on a full invalidation
 * attaches a click handler to the inner ConstraintLayout. invalidateAll, called from the
 * constructor, sets bit 0x4, which both masks in executeBindings accept.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import app.model.ViewBindingsKt;

public final class RadioOptionBinding extends TwoViewBinding implements ClickHandler.ClickListener {

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView labelView;

    public final View dividerView;

    /**
     * Built in the constructor with this binding as listener and id 1.
     */
    public final ClickHandler clickHandler;

    public RadioOptionBinding(androidx.databinding.DataBindingComponent fxcomponent, View fview) {
        this(fxcomponent, fview, androidx.databinding.ViewDataBinding.mapBindings(fxcomponent, fview, 6, null, null));
    }

    private RadioOptionBinding(androidx.databinding.DataBindingComponent fxcomponent, View fview, Object[] bindings) {
        // bindings[2] and bindings[3] go to the superclass as first (the image button) and second
        // (the text view); bindings[0] is the root LinearLayout.
        super(fxcomponent, fview, (AppCompatImageButton) bindings[2], (AppCompatTextView) bindings[3]);
        ((AppCompatImageButton) first).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.labelView = (AppCompatTextView) bindings[4];
        this.labelView.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        ((AppCompatTextView) second).setTag(null);
        setRootTag(fview);
        // Created after the views are mapped and before invalidateAll, so the first bind can
        // attach it.
        clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 5 takes bit 0x1 or the invalidateAll bit 0x4.
        long changed = dirtyFlags & 5L;
        String text;
        int textColor;
        Drawable drawable;
        int labelVisibility;
        if (changed != 0L) {
            if (changed != 0L) {
                dirtyFlags |= 0xa8L;
            }
            text = "null null";
            textColor = androidx.databinding.ViewDataBinding.getColorFromResource((AppCompatTextView) second, R.color.gray_scale02);
            drawable = drawables.DrawableUtils.getDrawable(((AppCompatImageButton) first).getContext(), R.drawable.ic_select_radiobtn);
            // 8 is View.GONE, so the label takes no space in the layout.
            labelVisibility = 8;
        } else {
            textColor = 0;
            text = null;
            drawable = null;
            labelVisibility = 0;
        }
        if ((5L & dirtyFlags) != 0L) {
            ((AppCompatImageButton) first).setImageDrawable(drawable);
            labelView.setVisibility(labelVisibility);
            ViewBindingsKt.visibility(dividerView, Boolean.FALSE);
            textutils.TextBindingAdapter.setText((AppCompatTextView) second, text);
            ((AppCompatTextView) second).setTextColor(textColor);
        }
        // Only a full invalidation attaches the click handler; bit 0x1 alone leaves the current
        // listener in place.
        if ((dirtyFlags & 4L) != 0L) {
            rootLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
