package listpager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.giftcard.ui.GiftCardListFragment
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType

/**
 * One gift card list page per GiftCardListType, in declaration order; each page reads its type
 * back from the "list_type" argument.
 */
class GiftCardListPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = GiftCardListType.values().size

    override fun createFragment(position: Int): Fragment =
        GiftCardListFragment().apply {
            arguments = bundleOf("list_type" to GiftCardListType.values()[position])
        }
}
