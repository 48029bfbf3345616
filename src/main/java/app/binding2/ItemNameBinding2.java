/*
 * Abstract data-binding holder pairing a ListItemModel with the single text view that shows its
 * name. A subclass implements setItem, and no observable slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.item.ListItemModel;

public abstract class ItemNameBinding2 extends ViewDataBinding {
    public ListItemModel item;
    public final AppCompatTextView nameView;

    public ItemNameBinding2(DataBindingComponent bindingComponent, View root, AppCompatTextView nameView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
    }

    public abstract void setItem(ListItemModel item);
}
