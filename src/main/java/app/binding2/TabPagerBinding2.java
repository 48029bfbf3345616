package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for a toolbar over a tab layout and a view pager, with no variables.
 */
public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    public static final int sIncludeId = 0;

    public TabPagerBinding2(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        // No observable fields; tabs and pages are set up outside the binding.
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
