/*
 * Abstract binding for a single image view that shows a MediaPreviewEntry set by subclasses
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.detail.preview.MediaPreviewEntry;

public abstract class SingleImageBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public MediaPreviewEntry item;

    public abstract void setItem( MediaPreviewEntry mediaPreviewEntry);

    public SingleImageBinding(DataBindingComponent bindingComponent, View view, final AppCompatImageView imageView) {
        // Declares no observed local fields to ViewDataBinding.
        super(bindingComponent, view, 0);
        this.icon = imageView;
    }
}
