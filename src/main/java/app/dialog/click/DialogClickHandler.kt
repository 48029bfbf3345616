package app.dialog.click

import android.content.DialogInterface
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.sponsor.dialog.SponsorDialogItem
import app.myinfo.refund.RefundAccountChangeViewModel
import app.util3.setTrue as activate
import bank.BankState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.legacy.data.api.data.service.VersionInfo
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import org.json.JSONArray
import org.json.JSONObject
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService as UpdateChecker
import user.session.UserSession
import util.DateFormatter
import java.util.Date

/**
 * One click listener serves several dialogs. action picks the branch, and target and payload must
 * have the types that branch casts to, or onClick throws ClassCastException.
 */
class DialogClickHandler constructor(
    val target: Any,
    val action: Int,
    val payload: Any
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        // Any action outside 0 to 3 falls to the last branch.
        when (action) {
            0 -> {
                /**
                 * [RefundAccountChangeActivity]
                 * bank picked from the list, shown with a dropdown marker
                 **/
                val activity = target as RefundAccountChangeActivity
                val bankNames = payload as BankState.BankNames
                val viewModel: RefundAccountChangeViewModel = activity.viewModel
                // which indexes the bank name list directly, so the list must match the dialog's
                // items in order.
                val name = bankNames.bankNames[which]
                (viewModel.form.bankName as ObservableField<String>).set(name + " \u25bc")
            }
            1 -> {
                /**
                 * [PaymentCardListActivity]
                 * card delete confirmed
                 **/
                val activity = target as PaymentCardListActivity
                val cardId = payload as String
                // The removal request (loading flag, delete call, reload) is the screen's deleteCard, the same call the
                // confirm dialog of app/dispatch/ViewEventObserver kind 12 makes.
                activity.deleteCard(cardId)
            }
            2 -> {/**
             * [ArtistSponsorActivity]
             * payment method picked; builds the sponsor order and registers it
             **/
                val activity = target as ArtistSponsorActivity
                val donation = payload as SponsorDialogItem.Donation
                val viewModel = activity.viewModel
                // which indexes paymentTypes, so that list must match the dialog's options in
                // order.
                val type: ArtistSponsorActivity.SponsorPaymentType = activity.paymentTypes[which]
                val donateName = donation.donateName
                val donatePrice = donation.donatePrice
                // Builds the sponsor order (order number, order and support JSON, query) and registers it: the
                // view model's own saveSponsorOrderParams, which opens payment once the order is saved.
                viewModel.saveSponsorOrderParams(type, donateName, donatePrice)
                // The payment dialog is closed and its reference dropped whether or not a request
                // was sent.
                val dialog = activity.dialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.dialog = null
            }
            // Case 3 (CommentBottomSheet's comment menu "block") is not handled: no comment menu posts a block, and
            // nothing in the app blocks a comment.
            else -> {/**
             * [IntroActivity]
             * optional update postponed; remembers the offered version
             **/
                val activity = target as IntroActivity
                val versionInfo = payload as VersionInfo
                // Update flags are cleared and startup continues before the version is saved.
                UpdateChecker.logAppUpdateClick(false, false)
                activity.viewModel.proceed()
                val viewModel = activity.viewModel
                // Stores the postponed version; a null version is saved as an empty string.
                viewModel.preferences.putString("optional_update_target_app_version", versionInfo.lastVersion ?: "")
            }
        }
    }
}
