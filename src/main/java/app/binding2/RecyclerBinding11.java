/*
 * Abstract binding around a recycler view that holds a review image list view model and a Boolean
 * flag, both set by subclasses through the abstract setters. It reserves five observable local ids
 * with the base class.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review.image.ReviewImageListViewModel;

public abstract class RecyclerBinding11 extends ViewDataBinding {
    public Boolean flag;
    public ReviewImageListViewModel item;
    public final RecyclerView recyclerView;

    public abstract void setFlag(Boolean bool);

    public abstract void setItem(ReviewImageListViewModel reviewImageListViewModel);

    public RecyclerBinding11(DataBindingComponent _component, View _root, RecyclerView recyclerView2) {
        super(_component, _root, 5);
        this.recyclerView = recyclerView2;
    }
}
