/*
 * Feeds the gift list pager one GiftListFragment per tab. The tab count comes from the size of the
 * list held in the activity's tabTypes, and position 0 gets the received list while every other
 * position gets the sent list.
 */
package evnezo

import android.os.Bundle
import androidx.fragment.app.Fragment
import gift.list.ui.GiftListFragment
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import androidx.viewpager2.adapter.FragmentStateAdapter as StateFragmentAdapter

class GiftListPagerAdapter(val activity: GiftListActivity) : StateFragmentAdapter(activity) {

    override fun getItemCount(): Int {
        // The cast throws if tabTypes holds null or something other than a List.
        return (activity.tabTypes.value as List<*>).size
    }

    /**
     * Only position 0 is RECEIVED; positions 1 and above all become SENT, so three tabs would show
     * two sent lists.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            val fragment: Fragment = GiftListFragment()
            val bundle = Bundle()
            // The list type is stored in the arguments before the fragment is returned, so it
            // travels with the fragment when it is recreated.
            bundle.putSerializable("list_type", GiftListType.RECEIVED)
            fragment.arguments = bundle
            fragment
        }
        else -> {
            val fragment: Fragment = GiftListFragment()
            val bundle = Bundle()
            bundle.putSerializable("list_type", GiftListType.SENT)
            fragment.arguments = bundle
            fragment
        }
    }
}
