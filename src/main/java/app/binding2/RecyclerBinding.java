/*
 * Holds a single RecyclerView and a model of type wd1_2 that a concrete subclass receives through
 * the abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.wd1_2;

public abstract class RecyclerBinding extends ViewDataBinding {
    public wd1_2 viewModel;

    public final RecyclerView itemList;

    public RecyclerBinding(
            DataBindingComponent bindingComponent,
            View root,
            RecyclerView itemList
    ) {
        // The base class tracks one observable local field for this binding.
        super(bindingComponent, root, 1);
        this.itemList = itemList;
    }

    public abstract void setViewModel(wd1_2 viewModel);
}
