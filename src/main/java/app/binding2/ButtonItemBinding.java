/*
 * Abstract view binding for a layout with one AppCompatButton, carrying a ReviewMoreItem as its
 * bound item; a concrete subclass implements setItem, and the 0 passed up means no observable
 * fields are watched.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.review.ReviewMoreItem;

public abstract class ButtonItemBinding extends ViewDataBinding {

    public ReviewMoreItem item;

    public final AppCompatButton button;

    public ButtonItemBinding(DataBindingComponent component, View root, AppCompatButton button) {
        super(component, root, 0);
        this.button = button;
    }

    public abstract void setItem(ReviewMoreItem item);
}
