package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import app.category.showroom.ShowroomProducts;

/**
 * Base binding of the showroom product grid; holds the bound showroom products.
 */
public abstract class BaseBinding3 extends ViewDataBinding {
    protected ShowroomProducts products;

    protected BaseBinding3(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(ShowroomProducts products);
}
