/*
 * Tracks no observable local fields. The constructor takes the root view first and the binding
 * component third, an order the other bindings here do not use, and stores the header text view
 * and the RecyclerView.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brirenor.DrataRex2;

/**
 * Header text above a RecyclerView, bound to a DrataRex2 named photo.
 */
public abstract class RecyclerHeaderBinding extends ViewDataBinding {

    public final AppCompatTextView headerView;

    public final RecyclerView recyclerView;

    public DrataRex2 photo;

    public RecyclerHeaderBinding(View v, AppCompatTextView headerView, DataBindingComponent f, RecyclerView recyclerView) {
        super(f, v, 0);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }

    public abstract void setPhoto(final DrataRex2 photo);
}
