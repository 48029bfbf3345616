package me;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.ImageContainerItem;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;

/**
 * Binding of the story detail image row (artist_story_detail_image_list_items): the image pager,
 * the row of page dots under it, and the bound row.
 */
public abstract class ImageContainerBinding extends ViewDataBinding {
	public final LinearLayoutCompat dotContainer;
	public final InfiniteViewPager viewPager;

	protected ImageContainerItem mItem;

	public abstract void setItem(ImageContainerItem item);

	public ImageContainerItem getItem() {
		return mItem;
	}

	public ImageContainerBinding(DataBindingComponent bindingComponent, View root,
			LinearLayoutCompat dotContainer, InfiniteViewPager viewPager) {
		super(bindingComponent, root, 0);
		this.dotContainer = dotContainer;
		this.viewPager = viewPager;
	}
}
