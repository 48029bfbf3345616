/*
 * Abstract binding holding a ViewPager2 for a BannerViewModel set through setItem, with one local
 * field slot for observables.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import banner.viewmodel.BannerViewModel;

public abstract class ViewPagerBinding4 extends ViewDataBinding {
    public BannerViewModel item;
    public final ViewPager2 viewPager;

    public abstract void setItem(BannerViewModel bannerViewModel);

    public ViewPagerBinding4(DataBindingComponent bindingComponent, View root, ViewPager2 viewPager2) {
        super(bindingComponent, root, 1);
        this.viewPager = viewPager2;
    }
}
