/*
 * Abstract binding for a text label above a RecyclerView, with one RecommendSection variable set
 * through setItem and no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import recommend.RecommendSection;

public abstract class ListHeaderBinding5 extends ViewDataBinding {

    public final AppCompatTextView label;

    public final RecyclerView list;

    public RecommendSection item;

    /**
     * The view comes first and the DataBindingComponent third, unlike most bindings in this
     * package.
     */
    public ListHeaderBinding5(View view, AppCompatTextView appCompatTextView, DataBindingComponent dataBindingComponent, RecyclerView itemView) {
        super(dataBindingComponent, view, 0);
        this.label = appCompatTextView;
        this.list = itemView;
    }

    public abstract void setItem(RecommendSection listHeaderItem);
}
