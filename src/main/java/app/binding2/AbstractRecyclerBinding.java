/*
 * Holds a recycler view, a title text view and the state item that a subclass binds into them
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import recommend.category.SpannableState;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    public SpannableState item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;

    /**
     * The arguments come in a different order from the other abstract bindings here: root view
     * first, then title, then component, then the list.
     */
    public AbstractRecyclerBinding(View view, AppCompatTextView appCompatTextView, androidx.databinding.DataBindingComponent data, RecyclerView recyclerView) {
        super(data, view, 0);
        this.recyclerView = recyclerView;
        this.titleView = appCompatTextView;
    }

    public abstract void setItem(SpannableState spannableState);
}
