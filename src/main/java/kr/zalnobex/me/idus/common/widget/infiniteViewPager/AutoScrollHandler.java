/*
 * Drives an InfiniteViewPager: message 1 advances one page and re-posts itself after
 * autoScrollTime, forming the auto-scroll loop, while message 2 jumps without animation to the
 * mapped position of arg1.
 */
package kr.zalnobex.me.idus.common.widget.infiniteViewPager;

import android.os.Handler;
import android.os.Message;

public final class AutoScrollHandler extends Handler {

    public final InfiniteViewPager pager;

    public AutoScrollHandler(InfiniteViewPager viewPager) {
        super();
        pager = viewPager;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                pager.setItemToNext(true);
                // Removing first keeps a single pending tick even if other code also posted one.
                pager.autoScrollHandler.removeMessages(1);
                pager.autoScrollHandler.sendEmptyMessageDelayed(1, pager.autoScrollTime);
            }
            break;
            case 2: {
                InfiniteViewPager.setFakeCurrentItemOf(pager, InfiniteViewPager.PositionMapper.mapPosition(pager, msg.arg1));
            }
            break;
        }
    }
}
