/*
 * Declares the base binding for a list holding one RecyclerView, bound to a ReviewPage set through
 * setListModel, with no observable field slots reserved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.review.ReviewPage;

public abstract class ListBinding2 extends ViewDataBinding {

    public ReviewPage listModel;

    public final RecyclerView recyclerView;

    public ListBinding2(DataBindingComponent component, View view, RecyclerView recyclerView) {
        super(component, view, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setListModel(ReviewPage viewModel);
}
