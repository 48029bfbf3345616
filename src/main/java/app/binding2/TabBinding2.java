/*
 * Abstract data binding for a tabbed screen holding a Toolbar, a back image view, a nested
 * NetworkImageBinding, a TabLayout and a ViewPager2, with the BrireToViewModel setter; it tracks
 * three observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.gift.point.BrireToViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TabLayout tabs;

    public final AppCompatImageView back;

    public final NetworkImageBinding toolbarContent;

    public final Toolbar toolbar;

    public final ViewPager2 pager;

    public BrireToViewModel viewModel;

    public abstract void setViewModel( BrireToViewModel cVar);
    public TabBinding2( DataBindingComponent bVar,  View view, AppCompatImageView toolbarBackgroundViewAppCompatImageView,  NetworkImageBinding loadingLayoutBinding,  TabLayout tabLayout,  Toolbar toolbar,  ViewPager2 viewPager2){
            super( bVar, view, 3);
    // The image view argument is stored as back, and the NetworkImageBinding as toolbarContent.
    this.back = toolbarBackgroundViewAppCompatImageView;
    this.toolbarContent = loadingLayoutBinding;
    this.tabs = tabLayout;
    this.toolbar = toolbar;
    this.pager = viewPager2;
    }

    /** Inflates activity_gift_point into its MainTabBinding implementation. */
    public static TabBinding2 inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated detached and its root handed directly to the MainTabBinding
        // constructor, bypassing the layout lookup of DataBindingUtil.
        return new MainTabBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_gift_point, null, false));
    }
}
