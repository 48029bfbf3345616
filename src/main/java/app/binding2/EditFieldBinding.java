/*
 * Abstract binding holding one edit text view and a ProductCardState item; subclasses implement
 * setItem, and the constructor reserves one local observable-field slot.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.card.binding.ProductCardState;

public abstract class EditFieldBinding extends ViewDataBinding {

    // field
    public final AppCompatEditText editText;

    public ProductCardState item;

    public abstract void setItem(@Nullable ProductCardState item);

    public EditFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull AppCompatEditText editText) {
        // The 1 leaves room for a single registered observable, id 0.
        super(bindingComponent, root, 1);
        this.editText = editText;
    }

}
