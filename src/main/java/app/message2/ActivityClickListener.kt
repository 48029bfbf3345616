package app.message2

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import androidx.media3.ui.PlayerControlView
import actions.ActivityAction
import app.observer.DispatchCallback
import com.skydoves.balloon.Balloon
import app.binding2.ThumbnailTextBinding
import app.ui.magazine.DimensionUtils
import api.wrapper.DispatchingLambda
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewActivity
import app.response.ResponseHandler
import rxcallbacks.ConsumerCallback
import api.container.SwitchingLambda
import app.model.setThrottledClickListener

/** Runs the click behaviour selected by [action] on [target]. */
class ActivityClickListener(@JvmField val action: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val holder = target as MessageListAdapter.LeftMessageViewHolder
                val adapter = holder.adapter
                val item = adapter.getItem(holder.adapterPosition) as MessageItem?
                if (item != null && item.content != null && item.content.contentInfo != null) {
                    val uuid: String? = item.content.contentInfo.productUuid
                    val actionListener = adapter.actionListener
                    val userUuid: String? = item.userUuid
                    val listener = actionListener as MessageListActivity.ActionListenerImpl
                    val activity = listener.activity
                    if (uuid != null && userUuid != null) {
                        activity.showLoading()
                        val repository = activity.messageRepository
                        val responseHandler = ResponseHandler(listener, 0, uuid)
                        val subscribeOn = repository.api.fetchProductInfo(userUuid, uuid).subscribeOn(Schedulers.io())
                        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
                        val dispatchingLambda = DispatchingLambda(21, responseHandler)
                        val dispatchCallback = DispatchCallback(19, dispatchingLambda)
                        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, dispatchCallback)
                        val switchingLambda = SwitchingLambda(20, responseHandler)
                        single.subscribe(ConsumerCallback(12, switchingLambda))
                    } else {
                        MessageListActivity.showAlert(
                            activity,
                            activity.getString(R.string.error_has_occurred_product_info)
                        )
                    }
                }
            }

            1 -> {
                val function = target as Function0<*>
                function.invoke()
            }

            2 -> {
                val controlView = (target as PlayerControlView.j).`this$0$`
                val player = controlView.X0
                if (player != null && player.u(29)) {
                    val parameters = controlView.X0.y()
                    controlView.X0.q(parameters.a().b(3).e().g().i().a())
                    controlView.r.dismiss()
                }
            }

            3 -> {
                val activity: Activity = target as PaymentCardRegisterActivity
                activity.finish()
            }

            4 -> {
                val activity = target as WebViewActivity
                activity.onBackPressed()
            }

            else -> {
                val activity = target as MireTecActivity
                val sortLazy = activity.sortLazy
                val ivTooltipClose: AppCompatImageView = (sortLazy.value as ThumbnailTextBinding).ivTooltipClose
                setThrottledClickListener(ivTooltipClose, ActivityAction(5, activity))
                (sortLazy.value as ThumbnailTextBinding).tvTooltip
                    .setText((activity.getViewModel().tooltipState.second as ObservableField<*>).get() as CharSequence?)
                val balloon = activity.footerLazy.value as Balloon
                val binding = activity.binding
                val ivInformation: AppCompatImageView = binding.ivInformation
                Balloon.l(balloon, ivInformation, DimensionUtils.dpToPx(activity, 4), 2)
            }
        }
    }
}
