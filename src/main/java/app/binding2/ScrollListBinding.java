/*
 * Abstract data binding holding a RecyclerView, a divider, a NestedScrollView and a title, with a
 * setter for an rb2 model. inflate does the view lookup itself: it inflates
 * bottom_sheet_tag_linked_product, lets ViewDataBinding.mapBindings collect the bound views into
 * an array using the id map of ScrollContentBinding, and passes chosen slots to the
 * ScrollContentBinding constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.rb2;

public abstract class ScrollListBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final RecyclerView list;

    public final View divider;

    public final NestedScrollView scroll;

    public final AppCompatTextView title;

    public rb2 model;

    public abstract void setModel( rb2 bVar);
    public ScrollListBinding( DataBindingComponent bVar,  View view, RecyclerView recyclerView, View view2, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView){
            super( bVar, view, 0);
    this.list = recyclerView;
    this.divider = view2;
    this.scroll = nestedScrollView;
    this.title = appCompatTextView;
    }

    /**
     * Inflates bottom_sheet_tag_linked_product into its ScrollContentBinding implementation: the two bound
     * views carry the tags binding_1 (title) and binding_2 (divider), the list is the view with the id content.
     */
    public static ScrollListBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.bottom_sheet_tag_linked_product, null, false);
        // mapBindings returns an array of 8 slots; slots with no matching tag or mapped id stay
        // null, and the casts below assume slot 6 is a RecyclerView, 2 a View, 4 a
        // NestedScrollView and 1 an AppCompatTextView.
        Object[] views = ViewDataBinding.mapBindings(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, 8, null, ScrollContentBinding.viewIdMap);
        return new ScrollContentBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root,
                (RecyclerView) views[6], (View) views[2], (NestedScrollView) views[4], (AppCompatTextView) views[1]);
    }
}
