/*
 * Declares a base for a search result binding that holds the list and title views a subclass
 * passes in and the searchResultViewModel variable, with setSearchResultViewModel left to the
 * subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.discovery.BriveLorListItem;

public abstract class SearchResultBindingBase extends ViewDataBinding {

    // variables
    public BriveLorListItem searchResultViewModel;

    /**
     * The root view comes first here, ahead of the title and the binding component, unlike the
     * super call's order.
     */
    public SearchResultBindingBase(View rootView, AppCompatTextView titleText, DataBindingComponent bindingComponent
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, rootView, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    // views
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    public abstract void setSearchResultViewModel(BriveLorListItem viewModel);
}
