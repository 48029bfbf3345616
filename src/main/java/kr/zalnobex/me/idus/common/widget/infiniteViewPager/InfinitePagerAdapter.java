/*
 * Adapter base for InfiniteViewPager that reports five times its real item count, so each item
 * sits at five virtual positions that the pager maps back by modulo.
 */
package kr.zalnobex.me.idus.common.widget.infiniteViewPager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import pager.recycle.RecyclingPagerAdapter;

/**
 * {@link InfiniteViewPager}와 함께 사용하는 Adapter
 */
public class InfinitePagerAdapter extends RecyclingPagerAdapter {

    public List<?> items = null;

    @Override
    public final int getCount() {
        // A null or empty items list gives 0 pages, which the pager treats as having nothing to
        // scroll.
        return getRealCount() * 5;
    }

    /**
     * @return 전체 데이터의 갯수(position가 아닌)
     */
    public final int getRealCount() {
        if (items == null) {
            return 0;
        }
        else {
            return items.size();
        }
    }

    public View getView(int position, View convertView, ViewPager container) {
        return null;
    }

}
