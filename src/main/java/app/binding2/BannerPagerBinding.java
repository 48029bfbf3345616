package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imageslider.ImageSliderItem;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;

/**
 * The abstract binding for a banner pager with an indicator row, driven by an ImageSliderItem (the story image slider row).
 */
public abstract class BannerPagerBinding extends ViewDataBinding {
	public final LinearLayoutCompat indicatorLayout;
	public final InfiniteViewPager viewPager;

	public ImageSliderItem bannerItem;

	public abstract void setBanner(ImageSliderItem banner);

	public BannerPagerBinding(DataBindingComponent anyGeneratedClass, View view,
			LinearLayoutCompat indicatorLayout, InfiniteViewPager viewPager) {
		// One observable slot is reserved, so the subclass can watch one field of the banner.
		super(anyGeneratedClass, view, 1);
		this.indicatorLayout = indicatorLayout;
		this.viewPager = viewPager;
	}
}
