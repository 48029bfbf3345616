/*
 * Routes a view click to one action chosen by the integer kind and casts the stored target to the
 * type that kind expects. Kind and target are paired at construction, so a target of the wrong
 * type throws ClassCastException only when the click happens. Kind 1 reads the clicked row from a
 * message list adapter and may open a product page and log the click. The other kinds dismiss a
 * dialog or balloon, navigate, or finish an activity.
 */
package app.ui.handlers

import android.app.Activity
import android.view.View
import analytics.logEvent
import com.skydoves.balloon.Balloon
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment
import kr.zalnobex.me.idus.presentation.permission.IDusPermissionActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.message2.MessageListAdapter
import app.util3.navigateToDestination

class ClickHandler(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Any kind not listed, including 3 and 4, reaches the else branch and dismisses target as
        // a Balloon.
        when (kind) {
            0 -> (target as EmpathyGuideDialog).dismiss()
            1 -> {
                val holder = target as MessageListAdapter.MessageViewHolder
                // A row whose adapter has no callback ignores the click.
                val callback = holder.adapter.callback ?: return
                // The row is looked up by the holder's adapter position when the click happens,
                // not by the position it was bound at.
                val messageItem = holder.adapter.getItem(holder.adapterPosition) as MessageItem?
                val activity = callback.target as MessageListActivity
                if (messageItem == null) return

                if ("1" == messageItem.style && 1 == messageItem.localState) {
                    // Nothing is re-sent: the message API has no re-send request.
                    // Prevents a re-sent message from also falling through to the style "2"
                    // product navigation.
                    return
                }
                if ("2" == messageItem.style) {
                    val productUuid = messageItem.content.contentInfo.uuid
                    // Any exception from starting the product page or from logging is swallowed;
                    // if navigation throws, the click is not logged.
                    try {
                        ProductDetailActivity.Navigator.start(activity, productUuid, null, null, true)
                        logEvent(
                            pageName = PageName.message_detail,
                            eventName = EventName.CLICK,
                            objectType = ObjectType.product_uuid,
                            objectName = productUuid,
                            stringProps = mapOf(
                                PropertyKey.artist_uuid to activity.artistUuid,
                                PropertyKey.loyalty_grade to activity.loyalType.name)
                        )

                    } catch (ignored: Exception) {
                    }
                }
            }
            2 -> { (target as SignInFragment).navigateToDestination(R.id.action_signin_main, null)
                return
            }
            5 -> {
                val activity = target as IDusPermissionActivity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                // Runs after finish with zero animations, so the activity closes without a
                // transition.
                activity.overridePendingTransition(0, 0)
            }
            // Kind 3 (the photo editor's own ErrorPopupView agree-click lambda): not handled.
            // Kind 4 (material's own password-toggle end-icon click lambda): not handled.
            else -> {
                (target as Balloon).dismiss()
                return
            }
        }
    }
}
