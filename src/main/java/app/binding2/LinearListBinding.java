/*
 * Holds a root ConstraintLayout, a LinearLayoutCompat header and a RecyclerView, with a
 * GiftAnniversarySelector model that a concrete subclass receives through the abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gift.anniversary.GiftAnniversarySelector;

public abstract class LinearListBinding extends ViewDataBinding {
    /**
     * Public and non-final, so code can read or assign it without going through setViewModel.
     */
    public GiftAnniversarySelector viewModel;

    public final ConstraintLayout rootLayout;
    public final LinearLayoutCompat headerLayout;
    public final RecyclerView itemList;

    public LinearListBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            LinearLayoutCompat headerLayout,
            RecyclerView itemList
    ) {
        // The base class tracks two observable local fields for this binding.
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
    }

    public abstract void setViewModel(GiftAnniversarySelector viewModel);
}
