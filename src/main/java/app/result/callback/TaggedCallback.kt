/*
 * Routes results and values from several callback interfaces to one target object, choosing the
 * behaviour by an integer tag. accept and onActivityResult branch on tag and cast target to the
 * type that tag expects, so each tag must be paired with a matching target or the cast throws
 * ClassCastException. apply, attachCompleter and invoke ignore tag and cast target to one fixed
 * type each, while create returns target unchanged. Unlisted tags fall to the else branch of each
 * when, so they are treated as CallbackDispatcher2 in accept and as ArtistSponsorActivity in
 * onActivityResult.
 */
package app.result.callback

import app.handlers.MultiActionHandler
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.concurrent.futures.CallbackToFutureAdapter
import component.InstanceFactory
import component.ObserverTarget
import app.dispatch.DialogClickDispatcher
import app.userinfo.ui.DialogActionListener
import app.api.holders.CallbackDispatcher2
import filter.FilterQueryUtil
import app.ui.common.ResultIdentityFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kinesis.KinesisLogUtil
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import app.logging2.AppLog as ExceptionLogger
import app.callbacks.CompletableMapper
import app.util3.navigateToDestination
import permission.PermissionUtil
import playback.PlaybackState
import player.Player
import playerutil.ListenerNotifier
import app.gift.contact.BrireToSendFragment
import app.productdetail.handler.ProductStateCallback
import app.survey.ResultMapper
import reviewcallback.ReviewPageCallback
import sale2.SaleFragment
import searchresult2.SearchEventHandler
import surface.CloseableSurfaceOutput

/**
 * Shared callback whose behaviour is chosen by [tag]; [target] is the object the behaviour acts on.
 */
class TaggedCallback(val tag: Int, val target: Any) :
    ActivityResultCallback<ActivityResult>,
    Consumer<Any?>,
    ListenerNotifier.Event<Player.Listener>,
    Function<Any, OrderDetailMetadataResponse>,
    CallbackToFutureAdapter.Resolver<Any>,
    InstanceFactory {

    /**
     * Tags 1 and 8 expect a one-argument Kotlin function whose return value is discarded. Tags 9,
     * 13, 14, 17, 18, 21, 22, 25, 26, 27 and any unlisted tag all go to CallbackDispatcher2.
     */
    override fun accept(obj: Any?) {
        when (tag) {
            1 -> (target as ((Any?) -> Any?)).invoke(obj)
            2 -> (target as ResultMapper).invoke(obj)
            5 -> (target as ProductStateCallback).invoke(obj)
            6 -> (target as ProductStateCallback).invoke(obj)
            8 -> (target as ((Any?) -> Any?)).invoke(obj)
            9 -> (target as CallbackDispatcher2).invoke(obj)
            11 -> (target as MultiActionHandler).invoke(obj)
            // Null is rejected for tag 12: obj!! throws NullPointerException before
            // SearchEventHandler is reached.
            12 -> (target as SearchEventHandler).invoke(obj!!)
            13 -> (target as CallbackDispatcher2).invoke(obj)
            14 -> (target as CallbackDispatcher2).invoke(obj)
            17 -> (target as CallbackDispatcher2).invoke(obj)
            18 -> (target as CallbackDispatcher2).invoke(obj)
            21 -> (target as CallbackDispatcher2).invoke(obj)
            22 -> (target as CallbackDispatcher2).invoke(obj)
            25 -> (target as CallbackDispatcher2).invoke(obj)
            26 -> (target as CallbackDispatcher2).invoke(obj)
            27 -> (target as CallbackDispatcher2).invoke(obj)
            else -> (target as CallbackDispatcher2).invoke(obj)
        }
    }

    /**
     * Tag is ignored; the mapper's result must already be an OrderDetailMetadataResponse,
     * otherwise the cast throws rather than converting.
     */
    override fun apply(obj: Any): OrderDetailMetadataResponse =
        (target as CompletableMapper).invoke(obj) as OrderDetailMetadataResponse

    override fun onActivityResult(result: ActivityResult) {
        when (tag) {
            // Result code 1 is set as this activity's own result before it closes, so its caller
            // sees the same code; any other code leaves the activity open.
            0 -> {
                val orderDetailActivity = target as OrderDetailActivity
                if (result.resultCode == 1) {
                    orderDetailActivity.setResult(1)
                    orderDetailActivity.finish()
                }
            }
            3 -> {
                val orderRefundActivity = target as OrderRefundActivity
                if (result.resultCode == 1) {
                    orderRefundActivity.setResult(1)
                    orderRefundActivity.finish()
                }
            }
            7 -> {
                val pointSendFragment = target as BrireToSendFragment
                val resultCode = result.resultCode
                // Three outcomes: 1002 takes the else branch below, 1003 handles the denial, and
                // any other code does nothing.
                if (resultCode != 1002) {
                    if (resultCode == 1003) {
                        // If a rationale should be shown, a short toast appears; otherwise a
                        // dialog is built whose positive button goes to DialogClickDispatcher with
                        // tag 3 on this fragment.
                        if (PermissionUtil.shouldShowRationale(pointSendFragment.requireActivity(), "android.permission.READ_CONTACTS")) {
                            Toast.makeText(
                                pointSendFragment.requireContext(),
                                pointSendFragment.getString(R.string.id_contactsDenieddDesc),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val builder = AlertDialog.Builder(pointSendFragment.requireContext())
                            builder.setTitle(R.string.denied_contacts_permission)
                            builder.setMessage(R.string.move_to_setting_permission)
                            builder.setPositiveButton(R.string.dialog_set_up_name, DialogClickDispatcher(3, pointSendFragment))
                            builder.setNegativeButton(R.string.cancel, DialogActionListener(0))
                            builder.show()
                        }
                    }
                } else {
                    // The grant callback runs first, then the background event is logged, then
                    // contacts are loaded through the view model.
                    pointSendFragment.onContactsPermissionGranted()
                    // the page logger is created lazily before the event is sent
                    pointSendFragment.logger
                    KinesisLogUtil.log(
                        page = PageName.point_send,
                        eventName = EventName.BG,
                        objectUuid = "contacts_check_complete"
                    )
                    pointSendFragment.viewModel.loadContacts()
                }
            }
            10 -> {
                val reviewListActivity = target as ReviewListActivity
                if (result.resultCode == -1) {
                    val viewModel = reviewListActivity.viewModel
                    // Cursor and items are cleared before refreshList and the new requests, so no
                    // entries from the previous listing remain while both reloads run.
                    viewModel.cursor = null
                    viewModel.items.clear()
                    viewModel.refreshList()
                    val identity = ResultIdentityFunction(5)
                    val repositories = viewModel.repositories
                    repositories.reviewLoader.loadReviews(
                        viewModel.targetUuid, 1, 20, viewModel.sortType,
                        ReviewPageCallback(viewModel, 6, identity)
                    )
                    viewModel.showLoading()
                    repositories.photoReviewRepository.loadPhotoReviews(viewModel.targetUuid, CallbackDispatcher2(4, viewModel))
                    // The activity forwards -1 as its own result, so its opener receives -1 too.
                    reviewListActivity.setResult(-1)
                }
            }
            16 -> {
                val evlaVikActivity = target as EvlaVikActivity
                if (result.resultCode == -1) {
                    try {
                        val intent = result.data
                        if (intent != null) {
                            val uri = intent.data
                            if (uri != null) {
                                // Columns are read by index in projection order: index 0 fills the
                                // name input and index 1 the phone input.
                                val projection = arrayOf("display_name", "data1")
                                val cursor = evlaVikActivity.contentResolver.query(uri, projection, null, null, null)
                                // use closes the cursor when the block ends, even if reading
                                // throws; a null cursor skips filling the inputs without an error.
                                if (cursor != null) cursor.use {
                                    cursor.moveToFirst()
                                    val receiverInput = evlaVikActivity.viewModel.receiverInput
                                    receiverInput.nameInput.text.set(cursor.getString(0))
                                    receiverInput.phoneInput.text.set(cursor.getString(1))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from the query or the cursor reads is logged and shown as
                        // a short toast instead of propagating.
                        ExceptionLogger.log(e)
                        val message = evlaVikActivity.getString(R.string.failed_load_contacts)
                        Toast.makeText(evlaVikActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            20 -> {
                val saleFragment = target as SaleFragment
                if (result.resultCode == 300) {
                    val intent = result.data
                    if (intent != null) {
                        // A missing query_string extra leaves query as the empty string, which is
                        // still parsed.
                        var query = ""
                        val stringExtra = intent.getStringExtra("query_string")
                        if (stringExtra != null) {
                            query = stringExtra
                        }
                        val saleViewModel = saleFragment.viewModel
                        val filters = saleViewModel.filters
                        // sort options survive a new filter query
                        val sortFilters = filters.filter { it.first == "sort" }.toSet()
                        // The sort pairs are copied before clear: with filters holding (sort, a)
                        // and (color, b), afterwards they hold the pairs parsed from query
                        // followed by (sort, a), and (color, b) survives only if the query yields
                        // it.
                        filters.clear()
                        saleViewModel.extraFilters.clear()
                        filters.addAll(FilterQueryUtil.parseQuery(query))
                        filters.addAll(sortFilters)
                        // filterState and requestParams.query both derive from the merged filters,
                        // so they agree before fetchProducts runs.
                        saleViewModel.filterState.set(FilterQueryUtil.toFilterState(filters))
                        saleViewModel.requestParams.query = FilterQueryUtil.buildQuery(filters)
                        saleViewModel.fetchProducts()
                        saleViewModel.updateFilters()
                    }
                }
            }
            23 -> {
                val signUpFragment = target as SignUpFragment
                val resultCode = result.resultCode
                // Result code 101 navigates to R.id.action_signin, 9090 carries a phone number,
                // and other codes are ignored.
                if (resultCode != 101) {
                    if (resultCode == 9090) {
                        var phoneNumber = ""
                        val extraPhoneNumber = result.data?.extras?.getString("phone_number")
                        if (extraPhoneNumber != null) {
                            phoneNumber = extraPhoneNumber
                        }
                        // A missing extra and an empty string both lead to the error dialog, since
                        // each leaves phoneNumber empty.
                        if (phoneNumber.length > 0) {
                            val viewModel = signUpFragment.signUpViewModel
                            viewModel.formState.phoneText.set(phoneNumber)
                        } else {
                            val message = signUpFragment.getString(R.string.idEr_017_sendError2)
                            signUpFragment.showDialog(message)
                        }
                    }
                } else {
                    signUpFragment.navigateToDestination(R.id.action_signin, null)
                }
            }
            else -> {
                // Every tag not matched above lands here and must be paired with an
                // ArtistSponsorActivity.
                val artistSponsorActivity = target as ArtistSponsorActivity
                if (result.resultCode == -1) {
                    artistSponsorActivity.finish()
                }
            }
        }
    }

    /**
     * Stores the completer on the target so that object can complete the close future later; the
     * returned string serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        (target as CloseableSurfaceOutput).closeCompleter = completer
        return "SurfaceOutputImpl close future complete"
    }

    /**
     * The container is ignored, so every call returns the same target instance.
     */
    override fun create(container: ObserverTarget): Any = target

    /**
     * The playing state is read from the target at call time and pushed to the given listener.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onIsPlayingChanged((target as PlaybackState).isPlaying())
    }
}
