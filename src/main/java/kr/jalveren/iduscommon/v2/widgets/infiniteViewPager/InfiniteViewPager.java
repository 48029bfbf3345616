/*
 * A paging view that accepts only an InfinitePagerAdapter, whose count it treats as five copies of
 * the real items, so the real count is the adapter count divided by 5. Positions given to v or
 * setCurrentItem are reduced modulo the real count and placed in the same copy as the current raw
 * position, and getCurrentItem maps the raw position back to a real index. Auto-scroll means
 * scheduling message 1 on an AutoScrollHandler after autoScrollTime ms. Touch events, window
 * visibility and setAdapter stop or restart that schedule. Only the internal
 * InfiniteOnPageChangeListener is registered with the base; listeners passed to b are stored in
 * onPageChangeListener.
 */
package kr.jalveren.iduscommon.v2.widgets.infiniteViewPager;

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.AutoScrollHandler;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import h3.a_2;
import h3.b_2;

import io.reactivex.functions.Consumer;

import app.logging2.AppLog;

public class InfiniteViewPager extends b_2 {

    /**
     * Set by setAdapter, which throws when it would be false.
     */
    public boolean isInfiniteAdapter;
    public AutoScrollHandler autoScrollHandler;
    public boolean autoScrollWithWindowVisibility = true;
    public boolean disableAutoScroll = false;
    /**
     * The last value onWindowVisibilityChanged delivered; GONE until the first call.
     */
    public int windowVisibility = GONE;
    /**
     * Delay in ms before message 1; the private startAutoScroll overwrites it with its argument.
     */
    public long autoScrollTime = 3000;
    /**
     * Stored by b and not registered with the base class.
     */
    public b_2.i_2 onPageChangeListener;
    /**
     * Gets every non-UP event in onInterceptTouchEvent and UP events in onTouchEvent.
     */
    public Consumer<MotionEvent> touchInterceptor;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOffscreenPageLimit(1);

        // Setting up the onPageChangeListener
        super.b(new InfiniteOnPageChangeListener(this));

        autoScrollHandler = new AutoScrollHandler(this);
    }


    /**
     * The base getCurrentItem gives the raw position across all five copies, since this class's
     * override returns a real index.
     */
    private int getFakeCurrentItem() {
        return super.getCurrentItem();
    }

    private void setFakeCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Without animation
     * @param that
     * @param position
     */
    public static void setItemWithoutAnimation(InfiniteViewPager that, int position)
    {
        that.setFakeItemWithoutAnimation(position);
    }

    private void setFakeItemWithoutAnimation(int position)
    {
        // Calling the base v skips this class's override, so the position is used as a raw index.
        super.v(position, false);
    }

    public void setItemToNext(boolean animation)
    {
        a_2 adapter = getAdapter();

        if (adapter == null || adapter.c() == 0) return;

        // With 3 real items the adapter reports 15, so size is 3.
        final int size = isInfiniteAdapter ? getAdapterSize() / 5 : adapter.c();

        // With one real item or none, nothing moves.
        if (size <= 1) return;

        int current = getFakeCurrentItem() + 1;
        if (isInfiniteAdapter) {
            // The raw position goes to the base v, bypassing the copy-local remapping in this
            // class's v.
            super.v(current, animation);
        }
        else if (current == size)
        {
            super.v(0, animation);
        }
    }

    public void setItemToPrev(boolean animation)
    {
        a_2 adapter = getAdapter();

        if (adapter == null || adapter.c() == 0) return;

        final int size = isInfiniteAdapter ? getAdapterSize() / 5 : adapter.c();

        if (size <= 1) return;

        int current = getFakeCurrentItem() + (-1);
        if (isInfiniteAdapter) {
            super.v(current, animation);
        }
        else if (current == size)
        {
            super.v(size-1, animation);
        }

    }

    private int getAdapterSize() {
        if (getAdapter() == null) {
            return 0;
        } else {
            return getAdapter().c();
        }
    }

    /**
     * Automatically start scrolling by autoScrollTime
     */
    public final void startAutoScroll() {
        // Nothing is scheduled with no adapter, an empty adapter or auto-scroll disabled; a
        // message already pending is not removed here.
        if (getAdapter() == null || getAdapter().c() == 0 || disableAutoScroll) {
            return;
        }
        startAutoScroll(autoScrollTime);
    }

    /**
     * Automatically start scrolling by {@code scrollInterval}
     * @param scrollInterval
     */
    private void startAutoScroll(long scrollInterval) {
        autoScrollTime = scrollInterval;
        // Removing first keeps at most one message 1 pending, so each start restarts the full
        // delay instead of adding another.
        autoScrollHandler.removeMessages(1);
        autoScrollHandler.sendEmptyMessageDelayed(1, autoScrollTime);
    }

    /**
     * Stop auto scrolling
     */
    public final void stopAutoScroll() {
        autoScrollHandler.removeMessages(1);
    }

    /**
     * Keeps the listener instead of registering it with the pager
     * @param listener
     */
    @Override
    public final void b(b_2.i_2 listener) {
        // A second call replaces the first listener.
        onPageChangeListener = listener;
    }

    public boolean getAutoScrollWithWindowVisibility() {
        return autoScrollWithWindowVisibility;
    }

    public int getCurrentWindowVisibility() {
        return windowVisibility;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter)getAdapter();

            // With one real page or none, returning false leaves the gesture to the parent and
            // skips the auto-scroll pause; a failed cast or a null adapter is logged and handling
            // goes on.
            if (adapter.getRealCount() <= 1)  //페이지 갯수가 1개 또는 0개 일 때는 해당 ViewPager 에서 터치 이벤트를 받지 않고 바깥으로 전달한다.
                return false;
        } catch (Exception e) {
            AppLog.log(e);
        }

        // UP is left out here because onTouchEvent passes it on; an exception from the interceptor
        // is printed and does not stop handling.
        if(touchInterceptor != null && ev.getAction() != MotionEvent.ACTION_UP){
            try {
                touchInterceptor.accept(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Touching down pauses auto-scroll; it restarts on UP (in onTouchEvent) or on CANCEL.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }

        // An IllegalArgumentException from the base class is swallowed and the event is not
        // intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter)getAdapter();

            if (adapter.getRealCount() <= 1)  //페이지 갯수가 1개 또는 0개 일 때는 해당 ViewPager 에서 터치 이벤트를 받지 않고 바깥으로 전달한다.
                return false;
        } catch (Exception e) {
            AppLog.log(e);
        }

        if(touchInterceptor != null && ev.getAction() == MotionEvent.ACTION_UP){
            try {
                touchInterceptor.accept(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each UP or CANCEL schedules a new full autoScrollTime delay.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }

        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Visibility is recorded even when auto-scroll ignores it.
        windowVisibility = visibility;
        if (autoScrollWithWindowVisibility) {
            if (visibility == VISIBLE) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    }

    public void setAutoScrollTime(long time) {
        autoScrollTime = time;
    }

    public void setAutoScrollWithWindowVisibility(boolean enable) {
        autoScrollWithWindowVisibility = enable;
    }

    public void setDisableAutoScroll(boolean disable) {
        disableAutoScroll = disable;
    }

    public void setTouchIntercept(Consumer<MotionEvent> touch) {
        touchInterceptor = touch;
    }

    /**
     * Mapping custom position to the infinite position
     */
    public static final class InfinitePageMapper
    {
        /**
         * With 3 real items (count 15), raw positions 3 to 11 are kept; 0 maps to 0%3+(11-3)+1 =
         * 9, and 13 maps to 13%3+3 = 4.
         */
        public static int getMappedPosition(InfiniteViewPager that, int val_position)
        {
            boolean isInfiniteAdapter = that.isInfiniteAdapter;
            int FakeItem = getAdapterSizeOf(that);
            int itemSize = (isInfiniteAdapter) ? FakeItem / 5 : FakeItem;
            if (itemSize == 0) return 0;
            // Positions outside the middle pages are moved back into them
            int FirstPageFirstPosition = getAdapterSizeOf(that) / 5;
            int FifthPageLastPosition = (getAdapterSizeOf(that) / 5) * 4 -1;

            if (val_position < FirstPageFirstPosition)
                return val_position % itemSize + (FifthPageLastPosition - itemSize)+1;
            else if (val_position > FifthPageLastPosition)
                return val_position % itemSize + FirstPageFirstPosition;
            else
                return val_position;
        }
    }

    // Position within the real items
    @Override
    public int getCurrentItem() {
        int val = getFakeCurrentItem();
        int itemSize = getAdapterSizeOf(this) / 5;
        // Raw 10 with 3 real items gives 10 % 3 = 1.
        return (itemSize == 0) ? 0 : val % itemSize;
    }

    public static int getAdapterSizeOf(InfiniteViewPager that){
        return that.getAdapterSize();
    }

    public static int getFakeCurrentItemOf(InfiniteViewPager that) {
        return that.getFakeCurrentItem();
    }

    @Override
    public final void v(int val_position, boolean animation){
        int FakeItem = getAdapterSizeOf(this);
        int itemSize = FakeItem / 5;
        // Keeps the copy of the current raw position and swaps in the new offset: with 3 real
        // items, current raw 7 and a request for 4, the copy starts at 6 and 4%3 = 1, giving 7.
        // The animation argument is not used; the base always gets true.
        int val = (itemSize == 0) ? 0 : val_position % itemSize + (getFakeCurrentItemOf(this) - getFakeCurrentItemOf(this) % itemSize);
        super.v(val,true);
    }

    @Override
    public void setCurrentItem(int val_position)
    {
        int FakeItem = getAdapterSizeOf(this);
        int itemSize = FakeItem / 5;
        // Same mapping as v, passed to the base setCurrentItem.
        int val = (itemSize == 0) ? 0 : val_position % itemSize + (getFakeCurrentItemOf(this) - getFakeCurrentItemOf(this) % itemSize);
        super.setCurrentItem(val);
    }

    @Override
    public void setAdapter(a_2 adapter) {
        super.setAdapter(adapter);
        isInfiniteAdapter =  (getAdapter() instanceof InfinitePagerAdapter) ? true : false;
        if(!isInfiniteAdapter){
            // The adapter is already installed when this throws.
            throw new IllegalArgumentException("Currently, only InfinitePagerAdapter is supported");
        }
        else {
            // Clears pending messages 1 and 2; auto-scroll is not rescheduled here.
            autoScrollHandler.removeMessages(1);
            autoScrollHandler.removeMessages(2);
            // getMappedPosition(0) with 3 real items (count 15) gives raw 9, real index 0; calling
            // the base v keeps the override from remapping it into the current copy.
            super.v(InfinitePageMapper.getMappedPosition(this, 0), false);
        }
    }

}
