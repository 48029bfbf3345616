/*
 * Abstract binding base holding a title text view and a recycler view, with no observable slots;
 * the subclass implements setList to bind a HeaderItem into them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderItem;

public abstract class RecyclerTextBinding7 extends ViewDataBinding {

    public RecyclerTextBinding7(View root, AppCompatTextView titleView, DataBindingComponent component,
                                RecyclerView recyclerView) {
        // The component and root go to the superclass; the two views are kept as fields.
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public final AppCompatTextView titleView;

    public final RecyclerView recyclerView;

    public HeaderItem item;

    public abstract void setList(HeaderItem item);
}
