/*
 * Abstract data binding that carries only a ProductItemModel and no view references; the subclass
 * chooses the local field count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import obviria.ProductItemModel;

public abstract class ModelOnlyBinding2 extends ViewDataBinding {
    public ProductItemModel model;

    public abstract void setModel(ProductItemModel model);

    public ModelOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
