/*
 * Supplies the fragments for the my-reviews pager, one page per tab title that the activity lists.
 */
package app.review.my

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.review.view.WrittenReviewListFragment
import app.review.writable.WritableReviewFragment
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity

class MyReviewPagerAdapter(
    fragmentManager: FragmentManager,
    val activity: MyReviewActivity
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return activity.tabTitles.size
    }

    /**
     * Position 0 yields the writable-review page and any other position the written-review list,
     * and a new fragment is created on each call.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            WritableReviewFragment()
        } else {
            WrittenReviewListFragment()
        }
    }
}
