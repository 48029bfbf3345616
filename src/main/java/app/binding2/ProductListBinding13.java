/*
 * Abstract binding for a list layout made of a RecyclerView between an included action-buttons
 * header and an included text footer, with a SurveyCategoryViewModel that a subclass binds through
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.survey.SurveyCategoryViewModel;

public abstract class ProductListBinding13 extends ViewDataBinding {

    public static final int defaultId = 0;

    public final RecyclerView recyclerView;
    public final ActionButtonsBinding2 headerView;
    public final TextItemBinding4 footerView;

    @Nullable
    public SurveyCategoryViewModel item;

    public ProductListBinding13(
            DataBindingComponent bindingComponent,
            View rootView,
            ActionButtonsBinding2 headerView, TextItemBinding4 footerView, RecyclerView recyclerView
    ) {
        // Four observable local fields are reserved for the subclass to register view model
        // observables in.
        super(bindingComponent, rootView, 4);
        this.headerView = headerView;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(@Nullable SurveyCategoryViewModel item);

}
