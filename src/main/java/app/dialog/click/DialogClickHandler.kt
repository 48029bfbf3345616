package app.dialog.click

import android.content.DialogInterface
import androidx.camera.core.impl.g0_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.sponsor.ArtistSponsorPaymentParams
import app.artist.sponsor.dialog.SponsorDialogItem
import app.events.ViewEvent
import app.myinfo.refund.RefundAccountChangeViewModel
import app.util3.setTrue as activate
import bank.BankState
import app.apiholder4.ConsumerAdapter
import callbacks.ResultCallback
import callbacks.WrappedConsumer
import card.CardRepository
import consumers.ListenerConsumer
import handlers.CallbackHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.legacy.data.api.data.service.VersionInfo
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import listeners.CallbackListener
import listeners.CompletionAction
import org.json.JSONArray
import org.json.JSONObject
import results.ResultHandler
import sponsor.SponsorRepository
import kr.zalnobex.me.idus.v2.presentation.intro.log.IntroLogService as UpdateChecker
import user.session.UserSession
import util.DateFormatter
import wrappers.HandlerWrapper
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
                val viewModel = activity.viewModel
                (viewModel.uiState.loading as ObservableBoolean).activate()
                val repository = viewModel.repositories.cardRepository as CardRepository
                val compositeDisposable = viewModel.compositeDisposable
                val callback = ResultCallback(11, viewModel)
                val api = repository.api
                // The session singleton is created and stored on first use, so later lookups reuse
                // it.
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                // Without user info, the delete is sent with an empty user uuid.
                val userUuid = UserSession.getUserInfo(session)?.userUuid
                val subscribed = api.deleteCard(userUuid ?: "", cardId).subscribeOn(Schedulers.io())
                val scheduler = AndroidSchedulers.mainThread()
                // The result arrives on the main thread, so the callback can update views.
                val observed = SingleObserveOn(subscribed, scheduler)
                val handler = CallbackHandler(3, callback)
                val single = io.reactivex.internal.operators.single.SingleDoOnError(observed, ConsumerAdapter(22, handler))
                val listener = CallbackListener(9, callback)
                val disposable = single.subscribe(ListenerConsumer(18, listener))
                compositeDisposable.add(disposable)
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
                // (Math.random() + 10.0).toLong() is always 10, so the added part is 1000 divided
                // by 1 to 10: 1000, 500, 333 ... 100. It is appended as digits, not summed. Time
                // 123456 with divisor 4 gives "123456250", hex "75bcafa".
                val randomHex = java.lang.Long.toHexString(
                    ("" + Date().time + (Math.random() + 10.0).toLong() * 100L / ((Math.random() * 10.0).toInt() + 1))
                        .replace(".", "").toLong()
                )
                val timestamp = DateFormatter.formatNow("yyyyMMddHHmmss")
                val orderNumber = StringBuilder("S_").append(timestamp)
                    .append(randomHex.substring(if (randomHex.length > 4) randomHex.length - 4 else 0)).toString()
                val paymentTypeId = type.paymentTypeId
                val orderInfo = JSONObject()
                // A failing put is swallowed, leaving the fields added before it.
                try {
                    orderInfo.put("ordernumber", String(orderNumber.toByteArray(Charsets.UTF_8), Charsets.UTF_8))
                    orderInfo.put(
                        "productname",
                        String(donateName.replace("&", "##").replace("+", "%2B").toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    )
                    orderInfo.put("price", donatePrice.toInt())
                    var session = UserSession.instance
                    if (session == null) {
                        session = UserSession()
                        UserSession.instance = session
                    }
                    val userName = UserSession.getUserInfo(session)?.userName
                    orderInfo.put(
                        "username",
                        String((userName ?: "").replace("&", "##").replace("+", "%2B").toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    )
                    orderInfo.put("howtopay", String(paymentTypeId.toByteArray(Charsets.UTF_8), Charsets.UTF_8))
                    orderInfo.put("devicetype", String("A".toByteArray(Charsets.UTF_8), Charsets.UTF_8))
                } catch (e: Exception) {
                }
                val orderInfoJson = orderInfo.toString()
                val supportInfo = JSONObject()
                try {
                    supportInfo.put("supportOrderNumber", String(orderNumber.toByteArray(Charsets.UTF_8), Charsets.UTF_8))
                    val artists = JSONArray()
                    artists.put(String(viewModel.artistUuid.toByteArray(Charsets.UTF_8), Charsets.UTF_8))
                    supportInfo.put("supportArtistList", artists.toString())
                    supportInfo.put("supportTotalAmount", donatePrice.toInt())
                    supportInfo.put("howtosupport", 1)
                } catch (e: Exception) {
                }
                val supportInfoJson = supportInfo.toString()
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userInfo = UserSession.getUserInfo(session)
                // With no user info the query is null: the sponsor request is skipped, but params
                // are still built with an empty query.
                val query = if (userInfo != null) {
                    val userUuidParam = "useruuid=" + String(userInfo.userUuid.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    val userNameParam = "&username=" + String(
                        userInfo.userName.replace("&", "##").replace("+", "%2B").toByteArray(Charsets.UTF_8),
                        Charsets.UTF_8
                    )
                    userUuidParam + userNameParam + "&devicetype=" + String("A".toByteArray(Charsets.UTF_8), Charsets.UTF_8) +
                        "&ad_visible=1" + "&info=" + orderInfoJson + "&support=" + supportInfoJson
                } else {
                    null
                }
                val params = ArtistSponsorPaymentParams(type, query ?: "", orderNumber, donatePrice)
                if (query != null) {
                    val repository = viewModel.repositories.sponsorRepository as SponsorRepository
                    val body = String(query.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    val resultHandler = ResultHandler(viewModel, 6, params)
                    val subscribed = CompletableCreate(g0_2(2, repository, orderNumber, body)).subscribeOn(Schedulers.io())
                    // The registration result is observed on the main thread and handed to
                    // resultHandler together with params.
                    val observed = CompletableObserveOn(subscribed, AndroidSchedulers.mainThread())
                    val errorHandler = HandlerWrapper(26, resultHandler)
                    observed.doOnError(WrappedConsumer(19, errorHandler)).subscribe(CompletionAction(17, resultHandler))
                }
                // The payment dialog is closed and its reference dropped whether or not a request
                // was sent.
                val dialog = activity.dialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.dialog = null
            }
            3 -> {/**
             * [CommentBottomSheet]
             * block chosen from the comment menu
             **/
                val sheet = target as CommentBottomSheet
                val block = payload as ViewEvent.CommentMenu.Block
                sheet.viewModel.blockComment(block.comment)
                // The menu dialog is closed right after the block request is made.
                di.dismiss()
            }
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
