/*
 * Abstract binding with two variables, an ItemKeyModel and a nullable Boolean selected flag, each
 * set through a setter that the subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presentation.listitem.ItemKeyModel;

public abstract class SelectableBinding extends ViewDataBinding {
    public ItemKeyModel item;
    public Boolean selected;

    public abstract void setItem(ItemKeyModel itemKeyModel);

    public abstract void setSelected(Boolean bool);

    public SelectableBinding(Object obj, View root, int localFieldCount) {
        super(obj, root, localFieldCount);
    }
}
