/*
 * Turns page events from the pager's five-copy virtual positions into real item indices for the
 * user's listener. It also recentres the pager when a selection lands in the outer fifth on either
 * side, by posting a message to the pager's handler.
 */
package kr.zalnobex.me.idus.common.widget.infiniteViewPager;

import android.os.Message;

import androidx.viewpager.widget.ViewPager;

public final class InfinitePageChangeListener implements ViewPager.OnPageChangeListener {
    public final InfiniteViewPager pager;
    private static final int HANDLE_SWIPE = 2;

    public InfinitePageChangeListener(InfiniteViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public final void onPageSelected(int pos) {
        // The middle three fifths is the normal range; with 4 items there are 20 pages, the range
        // is 4..15, and page 6 is reported as 6 % 4 = 2.
        if ((pos >= (InfiniteViewPager.getAdapterSizeOf(pager) / 5)) && (pos <= (InfiniteViewPager.getAdapterSizeOf(InfinitePageChangeListener.this.pager) / 5 * 4 - 1))) {
            if (pager.userPageChangeListener != null) {
                int adapterSize = InfiniteViewPager.getAdapterSizeOf(InfinitePageChangeListener.this.pager) / 5;
                if (adapterSize == 0) {
                    adapterSize = 0;
                }
                else {
                    adapterSize = pos % adapterSize;
                }
                pager.userPageChangeListener.onPageSelected(adapterSize);
            }
        }
        else {
            // Outside the range, this selection is not reported; any pending jump is dropped and a
            // HANDLE_SWIPE message asks the handler to move to the equivalent middle page, whose
            // selection is reported instead.
            pager.autoScrollHandler.removeMessages(HANDLE_SWIPE);
            Message msg = pager.autoScrollHandler.obtainMessage(HANDLE_SWIPE);
            msg.arg1 = pos;
            pager.autoScrollHandler.sendMessage(msg);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.userPageChangeListener != null) {
            // Scroll positions are reduced modulo the real count without the range check, so pages
            // in the outer fifths also report real indices.
            int adapterSize = InfiniteViewPager.getAdapterSizeOf(pager) / 5;
            if (adapterSize == 0) {
                adapterSize = 0;
            }
            else {
                adapterSize = position % adapterSize;
            }
            pager.userPageChangeListener.onPageScrolled(adapterSize, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pager.userPageChangeListener != null) {
            pager.userPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
