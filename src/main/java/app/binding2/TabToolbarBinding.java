/*
 * Abstract binding for an icon, a TabLayout, a toolbar and a ViewPager2. It has no variables and
 * no observable slots, so it only gives typed access to these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabToolbarBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    public TabToolbarBinding(DataBindingComponent component, View view, AppCompatImageView appCompatImageView, TabLayout appBarLayout, Toolbar toolbar, ViewPager2 viewPager2) {
        super(component, view, 0);
        this.icon = appCompatImageView;
        // The appBarLayout argument is the TabLayout and is stored in tabs.
        this.tabs = appBarLayout;
        this.toolbar = toolbar;
        this.pager = viewPager2;
    }
}
