/*
 * Holds a RecyclerView and a title text for a GiftListItem; subclasses implement setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import listitems.GiftListItem;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public GiftListItem viewModel;

    /**
     * The component comes third here and is passed first to super, with no observable slots.
     */
    public RecyclerTitleBinding(View view, AppCompatTextView titleText, DataBindingComponent component, RecyclerView recyclerView) {
        super(component, view, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(GiftListItem viewModel);
}
