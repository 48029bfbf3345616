/*
 * A multi-touch view pager that turns logical item indexes into adapter positions shifted by an
 * offset and moves there without animation; setting an adapter resets it to logical item 0.
 */
package kr.jalveren.iduscommon.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfinitePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class InfiniteViewPager extends MultiTouchViewPager{
	
	public InfiniteViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
	
	@Override
    public void setAdapter(final PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }
	
	@Override
    public void setCurrentItem(final int item) {
		// With no adapter or no items the modulo below would divide by zero, so the item is used as given.
		int realCount = getAdapter() == null ? 0 : getAdapter().getCount();
		if (getAdapter() instanceof InfinitePagerAdapter) {
			realCount = ((InfinitePagerAdapter) getAdapter()).getRealCount();
		}
		if(realCount == 0) {
			super.setCurrentItem(item, false);
		}else{
			// With 3 real items and an InfinitePagerAdapter holding 3 items, the offset is 300, so
			// item 4 maps to 300 + 4 % 3 = 301.
			int pagerPosition = getOffsetAmount() + (item % realCount);
			super.setCurrentItem(pagerPosition, false);
		}
	}
	
	/**
	 * For an InfinitePagerAdapter the offset is 100 times its item list size; for any other
	 * adapter it is the adapter's count.
	 */
	public int getOffsetAmount() {
        if (getAdapter() instanceof InfinitePagerAdapter) {
            final InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) getAdapter();
            return infinitePagerAdapter.items.size() * 100;
        } else {
            return getAdapter().getCount();
        }
    }

}
