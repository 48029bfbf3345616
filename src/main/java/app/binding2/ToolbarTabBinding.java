package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.filter.presenter.FilterListPresenter;

/**
 * Base for a filter list screen with a toolbar, tabs, a list and header image and text.
 */
public abstract class ToolbarTabBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * The presenter bound by setItem.
     */
    public FilterListPresenter item;

    public static final int sIncludeId = 0;
    public final ConstraintLayout rootLayout;
    public final View divider;
    /** The reset button's container (cl_reset); the filter screen sets its click listener. */
    public final ConstraintLayout clReset;

    public ToolbarTabBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppCompatImageView imageView, RecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar, AppCompatTextView subtitleView, AppCompatTextView titleView, View divider, ConstraintLayout clReset) {
        // Two observable local fields are tracked on the presenter.
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.divider = divider;
        this.clReset = clReset;
    }

    /**
     * Subclasses store the presenter and request a rebind; the tab and list views are driven from
     * outside this class.
     */
    public abstract void setItem(FilterListPresenter item);
}
