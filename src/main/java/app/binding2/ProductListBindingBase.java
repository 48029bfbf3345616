/*
 * Declares a base for a product list binding that keeps the root layout, product RecyclerView and
 * title text handed in by a subclass, plus the viewModel variable, and leaves setViewModel to the
 * subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import productlist.ProductListViewModel;

public abstract class ProductListBindingBase extends ViewDataBinding {

    // variables
    public ProductListViewModel viewModel;

    public ProductListBindingBase(DataBindingComponent bindingComponent, View root
        , ConstraintLayout rootLayout
        , RecyclerView productList
        , AppCompatTextView titleText
    ) {
        // The final 0 tells ViewDataBinding that this base tracks no local observable fields.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.productList = productList;
        this.titleText = titleText;
    }
    // views
    public final ConstraintLayout rootLayout;
    public final RecyclerView productList;
    public final AppCompatTextView titleText;

    public abstract void setViewModel(ProductListViewModel viewModel);
}
