/*
 * Declares the base binding for an item whose root is a ConstraintLayout, bound to an
 * ExhibitionDetailData set through setLayoutModel; its constructor reserves one observable field
 * slot for the concrete binding.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.presenter.ExhibitionDetailData;

public abstract class ItemLayoutBinding extends ViewDataBinding {

    public ExhibitionDetailData layoutModel;

    public final ConstraintLayout rootLayout;

    public ItemLayoutBinding(DataBindingComponent component, View view, ConstraintLayout rootLayout) {
        super(component, view, 1);
        this.rootLayout = rootLayout;
    }

    public abstract void setLayoutModel(ExhibitionDetailData viewModel);
}
