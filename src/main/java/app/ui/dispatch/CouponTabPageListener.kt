/*
 * Watches the coupon pager and, when the MY tab is selected, sends one MyTabSelected event to the
 * activity's list view model.
 */
package app.ui.dispatch

import androidx.viewpager2.widget.ViewPager2
import app.coupon.state2.CouponState
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity

class CouponTabPageListener(val activity: CouponActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (position == CouponTabType.MY.tabIndex) {
            val couponActivity = activity
            if (couponActivity.shouldSelectSent) {
                // The flag is reset before the event is sent, so later selections of this tab send
                // nothing until shouldSelectSent is set again.
                couponActivity.shouldSelectSent = false
                couponActivity.listViewModel.onEvent(CouponState.CouponTabState.MyTabSelected)
            }
        }
    }
}
