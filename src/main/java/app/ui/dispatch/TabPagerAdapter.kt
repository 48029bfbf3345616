package app.ui.dispatch

import androidx.fragment.app.Fragment
import base.BaseActivity
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import app.coupon.my.MyCouponFragment
import pager.BasePagerAdapter
import brireto.CyneRenFragment
import app.gift.contact.BrireToSendFragment
import app.coupon.sent.SentCouponFragment

/**
 * Two-tab pager for the coupon screen (type 0) and the gift point screen (any other type).
 */
class TabPagerAdapter(val activity: BaseActivity, val type: Int) : BasePagerAdapter(activity) {

    /**
     * The tab count comes from the activity's lazy tab list, so it must match the number of
     * fragments createFragment can build.
     */
    override fun getItemCount(): Int {
        when (type) {
            0 -> {
                val couponActivity = activity as CouponActivity
                return couponActivity.lazyHelper.value.size
            }
            else -> {
                val brireToActivity = activity as BrireToActivity
                return brireToActivity.tabLabelsLazy.value.size
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        when (type) {
            0 -> {
                // Only two pages exist: position 0 gets the first fragment, and every other
                // position gets the second.
                if (position == 0) {
                    return MyCouponFragment()
                }
                return SentCouponFragment()
            }
            else -> {
                // The receive page sits at the receive tab's index (the send tab, BrireToType.SEND, is the first).
                if (position == BrireToType.RECEIVE.tabIndex) {
                    return CyneRenFragment()
                }
                return BrireToSendFragment()
            }
        }
    }
}
