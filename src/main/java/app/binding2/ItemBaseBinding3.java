/*
 * Abstract binding holding an EventTextHolder item with an abstract setter; the constructor passes
 * the binding component, root and local field count straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.event2.EventTextHolder;

public abstract class ItemBaseBinding3 extends ViewDataBinding {

    // field
    public EventTextHolder item;

    public abstract void setItem(@Nullable EventTextHolder item);

    public ItemBaseBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
