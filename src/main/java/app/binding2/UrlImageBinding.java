/*
 * Loads an image into a card's image view from the string held in title. setTitle sets bit 1 and
 * requests a rebind; executeBindings clears the bits and calls loadImage with center_crop scaling.
 * The same placeholder drawable is used both while loading and on error.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class UrlImageBinding extends TitleCardBinding {
    // To track pending bindings
    public long dirtyFlags;

    public UrlImageBinding(DataBindingComponent component, View view, CardView cardView, AppCompatImageView imageView) {
        super(component, view, cardView, imageView);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 1 marks a new title, and bit 2, set by invalidateAll, marks a full rebind.
            dirtyFlags |= 0x1L;
        }
        // The id 40 has to match the id that setVariable checks.
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;

        // Either bit reloads the image; a null title is still passed on to loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
            AppCompatImageView imageView = this.imageView;
            Context imageViewContext = imageView.getContext();
            Drawable drawablePlaceholder = DrawableUtils.getDrawable(imageViewContext, R.drawable.placeholder);
            Drawable drawableError = DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.placeholder);
            ViewBindingsKt.loadImage(imageView, title, "center_crop", drawablePlaceholder, drawableError, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused, with false returned.
        if (40 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
