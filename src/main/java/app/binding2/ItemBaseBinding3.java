package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import items.ItemViewModel;

/**
 * Base for bindings of an item view model; the subclass decides how many observable fields it
 * uses.
 */
public abstract class ItemBaseBinding3 extends ViewDataBinding {

    // field
    public ItemViewModel item;

    public abstract void setItem(@Nullable ItemViewModel item);

    public ItemBaseBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
