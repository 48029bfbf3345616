/*
 * A ViewPager that loops over an InfinitePagerAdapter's items by paging within five copies of them
 * while hiding the copy from callers. getCurrentItem and setCurrentItem work in real indices by
 * modulo, while the private and static helpers expose raw positions to InfinitePageChangeListener,
 * AutoScrollHandler and PositionMapper. Auto-scroll is a self-posting handler message, started and
 * stopped by window visibility and touch. setAdapter accepts only an InfinitePagerAdapter, drops
 * pending messages and places the pager inside the middle copies.
 */
package kr.zalnobex.me.idus.common.widget.infiniteViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.functions.Consumer;

import app.logging2.AppLog;

/**
 * ViewPager 자동 롤링 컨트롤을 위한 커스텀 ViewPager
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * These codes and the copy count must match the literals 1 and 2 in AutoScrollHandler,
     * HANDLE_SWIPE in InfinitePageChangeListener and the factor 5 in InfinitePagerAdapter;
     * changing one side alone breaks the loop.
     */
    private static final int HANDLE_SWIPE = 2;
    private static final int HANDLE_AUTOSCROLL = 1;
    private static final int INFINITE_OFFSET = 5;

    public final AutoScrollHandler autoScrollHandler;
    /**
     * Milliseconds between auto-scroll ticks; startAutoScroll overwrites it only with a positive
     * interval.
     */
    public long autoScrollTime = 3000;
    /**
     * Set by setAdapter; decides whether the paging helpers and PositionMapper divide the count by
     * INFINITE_OFFSET.
     */
    public boolean hasInfiniteAdapter;
    public ViewPager.OnPageChangeListener userPageChangeListener;
    public boolean autoScrollWithWindowVisibility = true;
    public boolean disableAutoScroll = false;
    /**
     * Last visibility passed to onWindowVisibilityChanged, GONE until the first call.
     */
    public int currentWindowVisibility = View.GONE;
    /**
     * Receives touch events from both touch methods; anything it throws is logged, not propagated.
     */
    public Consumer<MotionEvent> touchInterceptor;

    public InfiniteViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setOffscreenPageLimit(1);
        // Registered through super because the overridden addOnPageChangeListener only stores a
        // user listener; this internal listener is the one the base class actually calls.
        super.addOnPageChangeListener(new InfinitePageChangeListener(this));
        autoScrollHandler = new AutoScrollHandler(this);
    }

    private int getAdapterSize() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    /**
     * Raw position across all five copies, unlike the overridden getCurrentItem, which returns a
     * real index.
     */
    private int getFakeCurrentItem() {
        return super.getCurrentItem();
    }

    private void setFakeCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    private void superSetCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setTouchIntercept(Consumer<MotionEvent> touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Visibility is recorded even when autoScrollWithWindowVisibility is off, so
        // getCurrentWindowVisibility stays current.
        currentWindowVisibility = visibility;

        if (autoScrollWithWindowVisibility) {
            if (visibility == View.VISIBLE) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    }

    public final void startAutoScroll() {
        startAutoScroll(autoScrollTime);
    }

    private void startAutoScroll(long timeInterval) {
        // Does nothing with no adapter, an empty one or disableAutoScroll set; removing first
        // means repeated starts leave one pending tick, and the first tick fires a full interval
        // later.
        if ((getAdapter() != null) && (getAdapter().getCount() != 0) && !disableAutoScroll) {
            if (timeInterval > 0) {
                autoScrollTime = timeInterval;
            }

            autoScrollHandler.removeMessages(HANDLE_AUTOSCROLL);
            autoScrollHandler.sendEmptyMessageDelayed(HANDLE_AUTOSCROLL, autoScrollTime);
        }
    }

    public final void stopAutoScroll() {
        autoScrollHandler.removeMessages(HANDLE_AUTOSCROLL);
    }

    public static int getAdapterSizeOf(InfiniteViewPager instance) {
        return instance.getAdapterSize();
    }

    public static int getFakeCurrentItemOf(InfiniteViewPager instance) {
        return instance.getFakeCurrentItem();
    }

    /**
     * Jumps without animation; AutoScrollHandler uses it to recentre the pager.
     */
    public static void setFakeCurrentItemOf(InfiniteViewPager instance, int item) {
        instance.superSetCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With one real item or none, touches are not intercepted; a null adapter or another
            // adapter type throws here, which is logged before handling continues.
            if (((InfinitePagerAdapter) getAdapter()).getRealCount() <= 1) {
                return false;
            }
        }
        catch (Exception e) {
            AppLog.logError(e);
        }

        // Every event except ACTION_UP goes to the interceptor here; ACTION_UP reaches it from
        // onTouchEvent instead.
        if (touchInterceptor != null && ev.getAction() != MotionEvent.ACTION_UP) {
            try {
                touchInterceptor.accept(ev);
            }
            catch (Exception e) {
                AppLog.logError(e);
            }
        }
        // A finger down pauses auto-scroll until the gesture ends or is cancelled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        try {

            // An IllegalArgumentException from the base class is logged and treated as not
            // intercepting.
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            AppLog.logError(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        try {
            // Same single-item guard as in onInterceptTouchEvent; returning false leaves the event
            // unconsumed.
            if (((InfinitePagerAdapter) getAdapter()).getRealCount() <= 1) {
                return false;
            }
        }
        catch (Exception e) {
            AppLog.logError(e);
        }
        if (touchInterceptor != null && ev.getAction() == MotionEvent.ACTION_UP) {
            try {
                touchInterceptor.accept(ev);
            }
            catch (Exception e) {
                AppLog.logError(e);
            }
        }
        // Auto-scroll starts again when the finger lifts or the gesture is cancelled, after ACTION_DOWN stopped it.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        try {
            // An IllegalArgumentException here is logged and the event is reported as unconsumed.
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            AppLog.logError(e);
            return false;
        }
    }

    @Override
    public final void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Keeps only the latest listener, replacing any earlier one, and never registers it with
        // the base class; InfinitePageChangeListener forwards events to it with real indices.
        userPageChangeListener = listener;
    }

    public void setAutoScrollTime(long paramLong) {
        autoScrollTime = paramLong;
    }

    public void setAutoScrollWithWindowVisibility(boolean value) {
        autoScrollWithWindowVisibility = value;
    }

    public boolean getAutoScrollWithWindowVisibility() {
        return autoScrollWithWindowVisibility;
    }

    public int getCurrentWindowVisibility() {
        return currentWindowVisibility;
    }

    @Override
    public int getCurrentItem() {
        // With 3 items there are 15 pages, so raw page 7 is reported as 7 % 3 = 1.
        int adapterSize = getAdapterSize() / 5;

        if (adapterSize == 0) {
            return 0;
        }
        else {
            return getFakeCurrentItem() % adapterSize;
        }
    }

    @Override
    public void setCurrentItem(int position) {
        int adapterSize = getAdapterSize() / 5;
        int realPosition;
        if (adapterSize == 0) {
            realPosition = 0;
        }
        else {
            int modPosition = position % adapterSize;
            // Keeps the current copy and swaps in the requested index: with 3 items at raw page 7,
            // position 2 gives 2 + (7 - 1) = 8.
            realPosition = modPosition + (getFakeCurrentItem() - (getFakeCurrentItem() % adapterSize));
        }

        super.setCurrentItem(realPosition);
    }

    @Override
    public final void setCurrentItem(int position, boolean smoothScroll) {
        int adapterSize = getAdapterSize() / 5;
        int realPosition;
        if (adapterSize == 0) {
            realPosition = 0;
        }
        else {
            int modPosition = position % adapterSize;
            // Same mapping as setCurrentItem(int).
            realPosition = modPosition + (getFakeCurrentItem() - (getFakeCurrentItem() % adapterSize));
        }

        super.setCurrentItem(realPosition, true);
    }

    public void setDisableAutoScroll(boolean disable) {
        disableAutoScroll = disable;
    }

    public void setItemToPrev(boolean isResetTime) {
        androidx.viewpager.widget.PagerAdapter adapter = getAdapter();

        if ((adapter == null) || (adapter.getCount() == 0)) {
            return;
        }

        // With an InfinitePagerAdapter this is the real item count; one item or none leaves the
        // page unchanged.
        int adapterSize = hasInfiniteAdapter ? (getAdapterSize() / INFINITE_OFFSET) : adapter.getCount();

        if (adapterSize <= 1) {
            return;
        }

        int prevItem = this.getFakeCurrentItem() - 1;

        if (hasInfiniteAdapter) {
            // Steps back one raw page, passing isResetTime as the smooth-scroll flag; leaving the
            // middle range triggers the listener's recentring jump.
            super.setCurrentItem(prevItem, isResetTime);
        }
        else if (prevItem == adapterSize) {
            super.setCurrentItem(adapterSize - 1, isResetTime);
        }
    }

    public void setItemToNext(boolean isResetTime) {
        androidx.viewpager.widget.PagerAdapter adapter = getAdapter();

        if ((adapter == null) || (adapter.getCount() == 0)) {
            return;
        }

        int adapterSize = hasInfiniteAdapter ? (getAdapterSize() / INFINITE_OFFSET) : adapter.getCount();

        if (adapterSize <= 1) {
            return;
        }

        // Advancing one raw page eventually leaves the middle range and is jumped back: with 3
        // items, moving from 11 to 12 maps to 12 % 3 + 3 = 3, so auto-scroll can go on
        // indefinitely.
        int nextItem = getFakeCurrentItem() + 1;

        if (hasInfiniteAdapter) {
            super.setCurrentItem(nextItem, isResetTime);
        }
        else if (nextItem == adapterSize) {
            // non-infinite adapter인 경우에만 빠져 나가게 된다.
            super.setCurrentItem(0, isResetTime);
        }
    }

    @Override
    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {

        super.setAdapter(adapter);

        hasInfiniteAdapter = getAdapter() instanceof InfinitePagerAdapter;

        if (!hasInfiniteAdapter) {
            throw new IllegalArgumentException("Currently, only InfinitePagerAdapter is supported");
        }

        // Pending ticks and jumps from the previous adapter are dropped before the pager is
        // positioned on the new one.
        autoScrollHandler.removeMessages(HANDLE_AUTOSCROLL);
        autoScrollHandler.removeMessages(HANDLE_SWIPE);

        // Starts at the mapping of real index 0; with 4 items, 0 lies below the middle range and
        // becomes 0 % 4 + (15 - 4 + 1) = 12, the first page of the last middle copy.
        super.setCurrentItem(PositionMapper.mapPosition(this, 0), false);
    }

    public static final class PositionMapper {

        /**
         * A position below the middle range moves to the same index in the last middle copy, one
         * above it moves to the first middle copy, and one inside is unchanged; with 4 items
         * (middle 4..15), 2 maps to 2 + 12 = 14 and 17 maps to 1 + 4 = 5.
         */
        public static int mapPosition(InfiniteViewPager instance, int realPosition) {
            int adapterSize = instance.hasInfiniteAdapter ? getAdapterSizeOf(instance) / INFINITE_OFFSET : getAdapterSizeOf(instance);

            if (adapterSize == 0) {
                return 0;
            }

            int normalStart = getAdapterSizeOf(instance) / INFINITE_OFFSET;
            int normalEnd = (getAdapterSizeOf(instance) / INFINITE_OFFSET) * 4 - 1;

            if (realPosition < normalStart) {
                return realPosition % adapterSize + (normalEnd - adapterSize + 1);
            }
            else if (realPosition > normalEnd) {
                return realPosition % adapterSize + normalStart;
            }
            else {
                return realPosition;
            }
        }
    }
}
