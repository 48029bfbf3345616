/*
 * Holds an image and a text view for a layout whose concrete binding takes an ItemLabel through
 * setItem. As in the constructor's order, the root comes first and the binding component last; no
 * observable slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.showroom.ItemLabel;

public abstract class ImageTextCardBinding extends ViewDataBinding {

    public final AppCompatImageView image;
    public final AppCompatTextView text;
    public ItemLabel mItem;

    public ImageTextCardBinding(View _root
        , AppCompatImageView image
        , AppCompatTextView text
        , DataBindingComponent _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.text = text;
    }

    public abstract void setItem(ItemLabel item);
}
