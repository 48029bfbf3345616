/*
 * Turns a view click into one of several fixed actions, chosen by an integer kind and applied to a
 * target object. The actions include scrolling a list to the top, finishing an activity,
 * dismissing a dialog or balloon, and opening notification settings. Each action casts the target,
 * so the target's type must match its kind.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.skydoves.balloon.Balloon
import app.gift.contact.ShareDialog
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import app.util3.setFalse
import app.model.smoothScrollToTop
import androidx.databinding.ObservableBoolean

class ClickDispatcher(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds without their own entry use the balloon handler.
        (WhDispatch[kind] ?: WhDispatch.getValue(6)).invoke(target, view)
    }

    private companion object {
        /**
         * The table is built once and shared by every instance. Entry 2 scrolls the list to the
         * top and sets both observable flags e and g of the view model's scrollState to false.
         */
        private val WhDispatch = mapOf(
            0 to { activity: Any, _: View -> with(activity as CustomEngravingListActivity) { binding.rvProducts.smoothScrollToTop() } },
            1 to { activity: Any, _: View -> (activity as OptionSelectorActivity).finish() },
            2 to { fragment: Any, _: View -> with(fragment as ZalnoTraFragment) { with(binding) { rvZalnoTra.smoothScrollToTop() }; with(viewModel.scrollState) { (e as ObservableBoolean).setFalse(); (g as ObservableBoolean).setFalse() } } },
            3 to { dialog: Any, _: View -> (dialog as Dialog).dismiss() },
            4 to { dialog: Any, _: View -> (dialog as ShareDialog).dismiss() },
            5 to { ctx: Any, _: View -> with(ctx as NotificationListActivity) { startActivity(Intent(this, NotificationSettingActivity::class.java)) } },
            // default branch
            6 to { balloon: Any, _: View -> (balloon as Balloon).dismiss() }
        )
    }
}
