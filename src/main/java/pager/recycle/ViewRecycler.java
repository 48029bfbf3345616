/*
 * Holds the state RecyclingPagerAdapter keeps across calls: the active views and their types, one
 * scrap heap per view type, and the heap used when there is only one type.
 */
package pager.recycle;

import android.util.SparseArray;
import android.view.View;

public final class ViewRecycler {
    public View[] views;
    public SparseArray<View>[] scrapViews;
    public SparseArray<View> currentScrap;
    public int[] viewTypes;
    public int viewTypeCount;

    /** Takes the scrap view stored for the position, or else the last one in the heap. */
    public static View pollScrapView(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            for (int index = 0; index < size; index++) {
                int keyAt = scrapViews.keyAt(index);
                View view = scrapViews.get(keyAt);
                if (keyAt == position) {
                    scrapViews.remove(keyAt);
                    return view;
                }
            }
            // SparseArray keeps keys sorted, so the fallback is the view with the highest
            // position: with keys 2, 5 and 9 and position 4, the view at 9 is returned.
            View valueAt = scrapViews.valueAt(size - 1);
            scrapViews.remove(scrapViews.keyAt(size - 1));
            return valueAt;
        }
        return null;
    }
}
