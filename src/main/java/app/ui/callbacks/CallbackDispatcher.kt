/*
 * Routes callbacks from RxJava, the Activity Result API and the Compose color-space function type
 * to screen-specific code. The integer kind picks the branch, and target must be an object of the
 * type that branch casts it to. A mismatched pair fails only when the callback fires, with a
 * ClassCastException. The class keeps no state beyond the pair it is built with, so one instance
 * serves one kind and target for its whole life.
 */
package app.ui.callbacks

import analytics.logEvent
import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.core.os.bundleOf
import app.gift.contact.BrireToSendFragment
import app.gift.shop.TaggedResponseHandler
import app.api.holders.SaveManagerHolder
import app.message2.MessageRoomAdapter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.data.FirstAddCartUuidInfo
import app.util.Result2
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import prefs.CartPreferences
import app.product.request.ProductListRequest2
import app.dispatch.DialogClickDispatcher
import app.response.MessageRoomListFragment
import app.util3.navigateToDestination
import app.util3.setVisible

class CallbackDispatcher(
    private val kind: Int,
    private val target: Any
) : Consumer<Any?>, Action, ActivityResultCallback<ActivityResult>, DoubleFunction,
    SingleOnSubscribe<ProductListRequest2> {
    /**
     * Builds the product list request from two sources: the stored set of selected UUIDs, followed
     * by the first-added cart UUIDs. For example, stored {a, b} and first-added [c] give [a, b,
     * c]. Because the result is a list, a UUID found in both sources appears twice.
     */
    override fun subscribe(emitter: SingleEmitter<ProductListRequest2>) {
        // This cast makes target smart-cast to SaveManagerHolder for the rest of the method, and
        // it throws before the try if target is any other type.
        target as SaveManagerHolder
        try {
            val firstAddUuids = (CartPreferences.getFirstAddCartList(target.context) as Iterable<FirstAddCartUuidInfo>)
                .map { it.productUuid }
            val storedUuids = (target.lazyDelegate.value as PreferenceStore).preferences
                .getStringSet("pref_key_cart_selected_product_uuids", null)
            // A missing stored set is treated as empty, so the request can still carry only the
            // first-added UUIDs.
            val productUuidList = (storedUuids ?: emptySet<String>()).toMutableList()
            productUuidList.addAll(firstAddUuids)
            emitter.onSuccess(ProductListRequest2(productUuidList))
        } catch (e: Exception) {
            // Any failure while reading preferences reaches the subscriber as an error rather than
            // being thrown.
            emitter.onError(e)
        } finally {
            (target.lazyDelegate.value as PreferenceStore).clearCartFirstSaved()
        }
    }

    /**
     * Most kinds hand the response unchanged to target, used as a one-argument function. Kind 6
     * drives a message room row instead, and the remaining kinds go to a TaggedResponseHandler.
     */
    override fun accept(response: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(response)
            1, 2, 4, 7, 8, 9, 12, 13, 14, 15, 16, 18, 20 -> (target as (Any?) -> Any?).invoke(response)
            // A message room row follows the list's select mode: the check box shows in it, the
            // new badge does not.
            6 -> (target as MessageRoomAdapter.MessageViewHolder).apply {
                val selectMode = response as Boolean
                checkBox.setVisible(selectMode)
                // Leaving select mode does not show the badge again here, so its visibility then
                // stays as other code set it.
                if (selectMode) newBadge.setVisible(false)
            }
            11, 23 -> (target as (Any?) -> Any?).invoke(response)
            21 -> (target as (Any?) -> Any?).invoke(response)
            22, 24, 28 -> (target as TaggedResponseHandler).invoke(response)
            else -> (target as TaggedResponseHandler).invoke(response)
        }
    }

    /**
     * Kind 5 handles the account-lookup result on the find-ID screen. Kind 19 marks an order
     * detail screen for refresh. Every other kind rechecks the contacts permission on the
     * point-sending screen.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val fragment = target as FindIdPasswordFragment
                // The phone number falls back to an empty string, so the message format and the
                // navigation bundle always get a non-null value.
                val phoneNumber = result.data?.getStringExtra("phone_number") ?: ""
                // A result code of 3030 shows a dialog, and 3031 navigates to the account check
                // destination. Any other code does nothing.
                if (result.resultCode == 3030) {
                    // Obtains the lazily created tracker before logging.
                    fragment.tracker
                    logEvent(
                        logLabel = LogLabel.find_id_pw,
                        pageName = PageName.find_id_pw,
                        section = Section.reauth_unregister_popup,
                        eventName = EventName.BG,
                        objectName = "find_account_support"
                    )
                    val message =
                        fragment.getString(R.string.not_exist_user_with_phone).format(phoneNumber)
                    // No dialog is built when the fragment has no context, and none is shown once
                    // it is no longer added. This avoids showing a window for a detached screen.
                    fragment.context?.let {
                        val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(it.getString(R.string.find_email), DialogClickDispatcher(1, fragment))
                            .setNegativeButton(it.getString(R.string.option_less), null)
                        if (fragment.isAdded) {
                            builder.show()
                        }
                    }
                } else if (result.resultCode == 3031) {
                    fragment.navigateToDestination(
                        R.id.action_check_my_account,
                        bundleOf(Pair("bundle_key_phone_number", phoneNumber))
                    )
                }
            }
            19 -> {
                val activity = target as OrderDetailActivity
                // Only a successful child result is passed on as this activity's own result, and
                // only then is the view model flagged for refresh.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.viewModel.needRefresh = true
                }
            }
            else -> {
                val fragment = target as BrireToSendFragment
                // Zero is PackageManager.PERMISSION_GRANTED. If the user still denies access, the
                // screen is left unchanged.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CONTACTS") == 0) {
                    fragment.updateContactPermission()
                    logEvent(
                        pageName = PageName.point_send,
                        eventName = EventName.BG,
                        objectName = "contacts_check_complete"
                    )
                    fragment.sendViewModel.loadContacts()
                }
            }
        }
    }

    /**
     * Applies the color space's original transfer function, then clamps the result to the range of
     * component 0. For example, with a range of 0 to 1, an output of 1.2 becomes 1.0.
     */
    override fun invoke(double: Double): Double {
        val rgb = target as Rgb
        return rgb.eotfOrig.invoke(double).coerceIn(rgb.getMinValue(0).toDouble(), rgb.getMaxValue(0).toDouble())
    }

    /**
     * Kind 3 ends a load on the message room list by resetting its reload and paging flags and
     * hiding both progress indicators. Other kinds signal completion by passing
     * Result2.Success(Unit) to a function target.
     */
    override fun run() {
        when (kind) {
            3 -> (target as MessageRoomListFragment).apply {
                reloadData = false
                loadingMore = false
                refreshLayout.isRefreshing = false
                if (loadingLayout.visibility == View.VISIBLE) {
                    loadingLayout.visibility = View.GONE
                }
            }
            else -> (target as (Any?) -> Any?).invoke(Result2.Success(Unit))
        }
    }
}
