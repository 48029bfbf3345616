/*
 * Abstract base binding for a layout holding one PhotoView with no observed fields. Subclasses
 * implement setItem, which takes the ImageItem that photoItem holds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import app.photo.ImageItem;

public abstract class PhotoViewBinding extends ViewDataBinding {
    public ImageItem photoItem;
    public final PhotoView photoView;

    public PhotoViewBinding(DataBindingComponent bindingComponent, View view, PhotoView photoView) {
        super(bindingComponent, view, 0);
        this.photoView = photoView;
    }

    public abstract void setItem(ImageItem imageItem);
}
