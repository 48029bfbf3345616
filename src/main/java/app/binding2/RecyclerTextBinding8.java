/*
 * Abstract binding base with a constraint layout, a RecyclerView and a text view, bound to a
 * SuggestionItem through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zalnotra.suggestion.SuggestionItem;

public abstract class RecyclerTextBinding8 extends ViewDataBinding {

    /**
     * Holds the rootLayout argument, which is separate from the root View given to super and
     * returned by getRoot(); the two may or may not be the same view.
     */
    public final ConstraintLayout root;

    public final RecyclerView recycler;

    public final AppCompatTextView emptyText;

    public SuggestionItem model;

    public RecyclerTextBinding8(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        ConstraintLayout rootLayout,
        RecyclerView recycler,
        AppCompatTextView emptyText
    ) {
        super(bindingComponent, root, 0);
        this.root = rootLayout;
        this.recycler = recycler;
        this.emptyText = emptyText;
    }

    public abstract void setModel(SuggestionItem model);
}
