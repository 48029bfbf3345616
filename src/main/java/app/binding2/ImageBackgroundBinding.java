/*
 * Binds a root AppCompatImageView that has no bound variables. A full rebind sets a background
 * color, starts an image load using the empty-logo drawable for both drawable arguments, and
 * attaches a click listener. Clicks go through ClickHandler back to onClick with id 1. Dirty bit 4
 * comes only from invalidateAll, and mask 5 includes it, so the background and image work run on
 * every full rebind.
 */
package app.binding2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;

public final class ImageBackgroundBinding extends ViewHolderBinding implements ClickHandler.ClickListener {
    public long dirtyFlags;
    public final ClickHandler clickListener;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public ImageBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot and no id map yields only the root, which is the image view
        // itself.
        super(bindingComponent, root, (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        ((AppCompatImageView) this.root).setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings already has a listener to
        // attach.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int i) {
    }

    @Override
    public final void executeBindings() {
        int i;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 5) != 0) {
            Context context = ((AppCompatImageView) this.root).getContext();
            // If parseColor throws any exception, the default_bg_color resource from the view's
            // context becomes the background color.
            try {
                i = Color.parseColor(null);
            } catch (Exception e) {
                i = context.getColor(R.color.default_bg_color);
            }
        } else {
            i = 0;
        }
        if ((j & 5) != 0) {
            ((AppCompatImageView) this.root).setBackground(new ColorDrawable(i));
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.root;
            ViewBindingsKt.loadImage(appCompatImageView, (String) null, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(((AppCompatImageView) this.root).getContext(), R.drawable.ic_logo_empty), false);
        }
        // Only bit 4, which only invalidateAll sets, reattaches the click listener.
        if ((j & 4) != 0) {
            ((AppCompatImageView) this.root).setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
