/*
 * Abstract binding for a toolbar with an icon, a TabLayout and a ViewPager2. It declares no
 * variable.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public final AppCompatImageView icon;
	public final TabLayout tabLayout;
	public final Toolbar toolbar;
	public final ViewPager2 viewPager;

	public TabPagerBinding(DataBindingComponent component, View root, AppCompatImageView icon, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
		// Zero local fields: this layout observes nothing, so it only gives access to its views.
		super(component, root, 0);
		this.icon = icon;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
	}
}
