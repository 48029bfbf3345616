/*
 * PagerAdapter base that reuses page views instead of building one per position. destroyItem
 * detaches a page and parks it in a SparseArray scrap heap keyed by position. instantiateItem
 * takes a scrap view back, preferring the one left by the same position, and hands it to the
 * subclass's getView as the view to reuse. clearRecycledViews moves views still listed as active
 * into scrap, trims the heaps and notifies observers. All bookkeeping lives in the ViewRecycler
 * created by the constructor.
 */
package pager.recycle;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfinitePagerAdapter;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public final ViewRecycler recycler;

    /**
     * Starts with no active views and a single view type whose only heap is both currentScrap and
     * scrapViews[0], so the single-type and multi-type paths below share that heap.
     */
    public RecyclingPagerAdapter() {
        ViewRecycler viewRecycler = new ViewRecycler();
        viewRecycler.views = new View[0];
        viewRecycler.viewTypes = new int[0];
        this.recycler = viewRecycler;
        SparseArray[] scrapHeaps = {new SparseArray()};
        viewRecycler.viewTypeCount = 1;
        viewRecycler.currentScrap = scrapHeaps[0];
        viewRecycler.scrapViews = scrapHeaps;
    }

    public final void clearRecycledViews() {
        int keyIndex;
        ViewRecycler viewRecycler = this.recycler;
        View[] activeViews = viewRecycler.views;
        int[] activeTypes = viewRecycler.viewTypes;
        boolean multipleTypes = viewRecycler.viewTypeCount > 1;
        SparseArray<View> scrap = viewRecycler.currentScrap;
        // Walks the active slots from the end; each non-null view is removed from its slot and its
        // type reset to -1, and it goes into scrap only when its type is 0 or more.
        for (int position = activeViews.length - 1; position >= 0; position--) {
            View view = activeViews[position];
            if (view != null) {
                int viewType = activeTypes[position];
                activeViews[position] = null;
                activeTypes[position] = -1;
                if (viewType >= 0) {
                    // With several types each view goes to the heap for its own type; with one
                    // type, everything goes to currentScrap.
                    if (multipleTypes) {
                        scrap = viewRecycler.scrapViews[viewType];
                    }
                    scrap.put(position, view);
                    // Clearing the accessibility delegate keeps a recycled view from carrying one
                    // set for its previous page.
                    view.setAccessibilityDelegate(null);
                }
            }
        }
        // Trim every scrap heap down to the number of active views.
        int maxScrap = activeViews.length;
        int typeCount = viewRecycler.viewTypeCount;
        SparseArray<View>[] scrapHeaps = viewRecycler.scrapViews;
        for (int type = 0; type < typeCount; type++) {
            SparseArray<View> scrapHeap = scrapHeaps[type];
            int size = scrapHeap.size();
            // Entries are removed from the highest index down until the heap holds no more than
            // maxScrap: a heap of 5 with maxScrap 2 gives extras 3 and loses indices 4, 3 and 2,
            // while a heap at or under the limit is left alone.
            int extras = size - maxScrap;
            int lastIndex = size - 1;
            int removed = 0;
            while (true) {
                keyIndex = lastIndex;
                if (removed >= extras) {
                    break;
                }
                scrapHeap.remove(scrapHeap.keyAt(keyIndex));
                removed++;
                lastIndex = keyIndex - 1;
            }
        }
        // Notifies the pager and every registered data set observer.
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(android.view.ViewGroup viewPager, int position, Object obj) {
        View view = (View) obj;
        viewPager.removeView(view);
        ViewRecycler viewRecycler = this.recycler;
        // With more than one type the view still goes to heap 0, the same heap instantiateItem
        // polls in that case.
        if (viewRecycler.viewTypeCount == 1) {
            viewRecycler.currentScrap.put(position, view);
        } else {
            viewRecycler.scrapViews[0].put(position, view);
        }
        view.setAccessibilityDelegate(null);
    }

    @Override
    public final Object instantiateItem(android.view.ViewGroup container, int position) {
        ViewPager viewPager = (ViewPager) container;
        View scrapView;
        ViewRecycler viewRecycler = this.recycler;
        if (viewRecycler.viewTypeCount != 1) {
            // An empty scrapViews array yields no scrap view rather than an index error.
            scrapView = viewRecycler.scrapViews.length > 0 ? ViewRecycler.pollScrapView(viewRecycler.scrapViews[0], position) : null;
        } else {
            scrapView = ViewRecycler.pollScrapView(viewRecycler.currentScrap, position);
        }
        // Subclasses must also be InfinitePagerAdapter, or this cast fails.
        InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) this;
        // The adapter position is folded onto the real data with a modulo: with 3 real items,
        // position 7 shows item 1, and any scrap view found is passed as the view to reuse.
        View view = infinitePagerAdapter.getRealCount() == 0 ? null : infinitePagerAdapter.getView(position % infinitePagerAdapter.getRealCount(), scrapView, viewPager);
        viewPager.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key object, so identity is the
        // match.
        return view == obj;
    }
}
