/*
 * Holds the views of the magazine home screen, bound to a MagazineHomeViewModel: a nested
 * EmptyBinding2 app bar, a RecyclerView, a SwipeRefreshLayout and a toolbar. The one-argument
 * inflate delegates to the three-argument one. That overload inflates through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presentation.magazine.MagazineHomeViewModel;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    public MagazineHomeViewModel viewModel;

    /**
     * An included layout is exposed as its own binding, so its inner views are reached through
     * appBar.
     */
    public final EmptyBinding2 appBar;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    static {
        DEFAULT_INDEX = 0;
    }

    public SwipeRefreshListBinding(
            DataBindingComponent bindingComponent,
            View root,
            EmptyBinding2 appBar,
            RecyclerView itemList,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar
    ) {
        // The base class tracks five observable local fields for this binding.
        super(bindingComponent, root, 5);
        this.appBar = appBar;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(MagazineHomeViewModel viewModel);

    public static SwipeRefreshListBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a view tree itself.
        return inflate(inflater, null, false);
    }

    public static SwipeRefreshListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters;
        // with attachToRoot true, the inflated view is also added to it.
        return ViewDataBinding.<SwipeRefreshListBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_magazine_home, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
