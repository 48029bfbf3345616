package kr.zalnobex.me.idus.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfinitePagerAdapter;

public class InfiniteViewPager extends MultiTouchViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Offset added to every requested position. For an InfinitePagerAdapter adapter it is the item
     * count times 100. For any other adapter it is the adapter's page count.
     */
    public int getOffsetAmount() {
        if (getAdapter() instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) getAdapter()).items.size() * 100;
        }
        return getAdapter().getCount();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Resets to logical item 0 on every new adapter, which the override below turns into the
        // offset position.
        if (adapter != null) {
            setCurrentItem(0);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // An empty adapter skips the modulo, which would otherwise divide by zero.
        if (getAdapter().getCount() == 0) {
            setCurrentItem(item, false);
        } else {
            // Example: with 5 items the offset is 500, so item 7 maps to 500 + 7 % 5 = 502, not to
            // position 7.
            int pos = getOffsetAmount() + (item % getAdapter().getCount());
            setCurrentItem(pos, false);
        }
    }
}
