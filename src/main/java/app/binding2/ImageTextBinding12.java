/*
 * Holds an image and a text view for a layout whose concrete binding takes an ImageInfo through
 * setItem. The constructor takes the root first and the binding component last, and reserves no
 * observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import image.ImageInfo;

public abstract class ImageTextBinding12 extends ViewDataBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView text;
    public ImageInfo mItem;

    public ImageTextBinding12(View _root
        , AppCompatImageView image
        , AppCompatTextView text
        , DataBindingComponent _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.text = text;
    }

    public abstract void setItem(ImageInfo item);
}
