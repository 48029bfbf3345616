/*
 * Abstract binding for fragment_favorite_home that exposes its TabLayout and ViewPager; it
 * declares no variables and reserves no observable slots. inflate hands the layout to
 * inflateInternal with the default component, which builds the concrete binding and attaches it to
 * root when attachToRoot is true.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    static {
        DEFAULT_FLAG = 0;
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View view, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, view, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabPagerBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TabPagerBinding3>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.fragment_favorite_home, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
