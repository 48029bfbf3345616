/*
 * Abstract data binding that pairs an image view with a title text, driven by an ImageItemModel
 * given through setModel; it reserves one observable slot.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.purchase.ImageItemModel;

public abstract class ImageTextBinding19 extends ViewDataBinding {
    public ImageItemModel model;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;

    /**
     * The component comes last in this constructor's parameters but is passed first to the base.
     */
    public ImageTextBinding19(View root, AppCompatImageView imageView, AppCompatTextView titleText, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, root, 1);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setModel(ImageItemModel model);
}
