/*
 * Holds one image view paired with one text view for data binding, bound from an ImageTextItem
 * that is set through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imagetext.ImageTextItem;

public abstract class ImageTextBinding6 extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final AppCompatTextView textView;

    public ImageTextItem model;

    /**
     * Takes the binding component as its last argument, unlike its siblings. It still passes the
     * component first to ViewDataBinding, with 0 observed fields.
     */
    public ImageTextBinding6(View root, AppCompatImageView imageView, AppCompatTextView textView, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setModel(@Nullable ImageTextItem model);
}
