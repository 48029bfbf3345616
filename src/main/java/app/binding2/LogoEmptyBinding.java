/*
 * Shows a fixed empty-state logo: the first pass after invalidateAll attaches this binding's click
 * handler to the image and loads the ic_logo_empty drawable into it. There are no variables or
 * observable fields, so only invalidateAll sets dirty bits.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import callback.ClickHandler;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;

public final class LogoEmptyBinding extends BasePlaceholderBinding implements ClickHandler.ClickListener {
    public long dirtyFlags;
    public final AppCompatImageView logoView;
    public final ClickHandler onClickListener;

    public LogoEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout and the logo image; no includes or id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LogoEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Replaced by 4 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.logoView = (AppCompatImageView) bindings[1];
        this.logoView.setTag(null);
        this.setRootTag(root);
        this.onClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 4 from invalidateAll matches both this mask and the listener check, so such a pass
        // does both steps.
        long imageFlags = flags & 5L;
        if ((flags & 4L) != 0L) {
            this.logoView.setOnClickListener(this.onClickListener);
        }

        if (imageFlags != 0L) {
            AppCompatImageView logoView = this.logoView;
            // Only the drawable argument is supplied; the three leading arguments are null and the
            // last is false.
            ViewBindingsKt.loadImage(logoView, null, null, null, DrawableUtils.getDrawable(logoView.getContext(), R.drawable.ic_logo_empty), false);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Apart from the constructor's -1, this is the only place dirtyFlags gains bits.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
