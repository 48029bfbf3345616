/*
 * Abstract data binding that holds one RecyclerView and a CategoryState model, which subclasses
 * set through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.category.model.CategoryState;

public abstract class RecyclerBinding12 extends ViewDataBinding {
    public CategoryState model;
    public final RecyclerView recyclerList;

    public RecyclerBinding12(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerList) {
        // One local field slot is reserved for a single observable registration.
        super(_bindingComponent, _root, 1);
        this.recyclerList = recyclerList;
    }

    public abstract void setModel(CategoryState model);
}
