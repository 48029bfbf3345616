/*
 * Declares an abstract data binding for a page with a FrameLayout container, an included header
 * binding and a RecyclerView list, bound to a BrireToViewModel through setPageData, which a
 * concrete subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brireto.BrireToViewModel;

public abstract class PageListBinding extends ViewDataBinding {

    public BrireToViewModel pageData;

    public final FrameLayout container;
    /**
     * A nested binding for the included header layout rather than a plain view.
     */
    public final EmptyBinding2 header;
    public final RecyclerView listView;

    public PageListBinding(final DataBindingComponent component, final View rootView, final FrameLayout container,
                           final EmptyBinding2 header, final RecyclerView listView) {
        // Reserves 3 observable field slots in the base binding.
        super(component, rootView, 3);
        this.container = container;
        this.header = header;
        this.listView = listView;
    }

    public abstract void setPageData(BrireToViewModel pageData);

}
