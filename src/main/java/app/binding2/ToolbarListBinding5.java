/*
 * Abstract data binding for a screen with a toolbar, a container, a content layout and a
 * RecyclerView, driven by a PagedListViewModel given through setModel; the static inflate helper
 * returns an unattached instance.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.PagedListViewModel;

public abstract class ToolbarListBinding5 extends ViewDataBinding {
    public static final int NONE;
    public PagedListViewModel model;
    public final LinearLayoutCompat container;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerList;
    public final Toolbar toolbar;

    static {
        NONE = 0;
    }

    public ToolbarListBinding5(DataBindingComponent _bindingComponent, View _root, LinearLayoutCompat container, ConstraintLayout contentLayout, RecyclerView recyclerList, Toolbar toolbar) {
        // Four local field slots let the concrete binding observe up to four observables at once.
        super(_bindingComponent, _root, 4);
        this.container = container;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    public abstract void setModel(PagedListViewModel model);

    /** Inflates activity_bundle_discount, the bundle discount list. */
    public static ToolbarListBinding5 inflate(android.view.LayoutInflater inflater) {
        // Uses the default binding component and a null parent with attachToParent false, so the
        // caller must attach the returned root itself.
        return ViewDataBinding.<ToolbarListBinding5>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_bundle_discount, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
