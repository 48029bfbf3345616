package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import itemmodel.ItemModel;

/**
 * Base binding for a row bound to an ItemModel.
 */
public abstract class ItemModelBinding extends ViewDataBinding {
    public ItemModel model;

    public abstract void setModel(ItemModel model);

    /**
     * The generated subclass passes its own observable slot count.
     */
    public ItemModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
