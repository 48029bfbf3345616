/*
 * Abstract binding that holds a RecyclerView and an ImageUrlsHolder item that subclasses set
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.imagelist.ImageUrlsHolder;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {
    public ImageUrlsHolder item;
    public final RecyclerView recyclerView;

    public abstract void setItem( ImageUrlsHolder imageUrlsHolder);

    public RecyclerOnlyBinding(DataBindingComponent bindingComponent, View view, final RecyclerView recyclerView) {
        // Declares no observed local fields to ViewDataBinding.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}
