/*
 * Abstract binding exposing a button and a title text view for an ItemModel, with setItem left for
 * a concrete binding to implement.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.holder.ItemModel;

public abstract class ButtonTextBinding6 extends ViewDataBinding {

    public final AppCompatButton button;
    public final AppCompatTextView title;
    public ItemModel mItem;

    public ButtonTextBinding6(DataBindingComponent _bindingComponent, View _root, AppCompatButton button, AppCompatTextView title) {
        // No observable slots are reserved, so nothing in this base reacts to changes inside the
        // item.
        super(_bindingComponent, _root, 0x0);
        this.button = button;
        this.title = title;
    }

    public abstract void setItem(@Nullable ItemModel item);

}
