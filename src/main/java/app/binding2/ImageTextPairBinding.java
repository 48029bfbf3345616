/*
 * Abstract binding for an icon with title and subtitle texts, filled from an ImageTextPairItem
 * that subclasses set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imagetext.ImageTextPairItem;

public abstract class ImageTextPairBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public ImageTextPairItem item;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public abstract void setItem( ImageTextPairItem imageTextPairItem);

    /**
     * The first text view becomes titleText and the second subtitleText; the binding component is
     * the last argument.
     */
    public ImageTextPairBinding(View view, final AppCompatImageView imageView, final AppCompatTextView textView, final AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = appCompatTextView;
    }
}
