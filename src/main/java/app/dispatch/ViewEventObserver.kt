/*
 * Turns one-shot UI events from a LiveData stream into screen actions: starting activities,
 * showing dialogs, toasts and snackbars, submitting lists to adapters and resetting impression
 * trackers. Each instance is tied to one screen object, target, and one integer branch, kind,
 * fixed at construction. onChanged unwraps the value, usually through getContentIfNotHandled, and
 * skips the branch when that gives null. Otherwise it casts the content and target to the types
 * that branch expects and acts on the event's concrete class. Some branches pass the event to a
 * screen method or to UiEventHandler instead of acting themselves. The observer keeps no state of
 * its own beyond kind and target; lasting effects live in the target screen, its view models and
 * shared preferences.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.transition.TransitionManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import album.PickerViewEvent
import albumevent.AlbumListEvent
import anniversary.AnniversaryDetailFragment
import anniversaryevent.AnniversaryDetailEvent
import artist.ArtistMainLauncher
import app.ui.main.EventViewModel
import birthday.UpdateBirthdayDialogFragment
import bundle.BundleDiscountEvent
import sale.bus.EventBus
import cartevent.CartUpdateEvent
import busevents.CartCountChangedEvent
import cardregister.CardRegisterEvent
import category.CategoryTabFragment
import miretec.MireTecEvent
import categoryevent.CategoryTabEvent
import comment.CommentEvent
import comment.CommentAction
import app.logging2.AppLog as Logger
import viewevent.ViewEvent as ActionEvent
import event.UiEvent
import viewevent.ViewEvent
import app.collect.DialogUtils
import giftcard.GiftCardEvent
import giftevent.ReceivedGiftEvent
import impression.ImpressionLogger
import kr.jalveren.imagepicker.presentation.album.view.AlbumsActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.product.detail.data.FirstAddCartUuidInfo
import kr.zalnobex.me.idus.presentation.product.detail.data.TempCartAddData
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import listener.BirthdayUpdateListener
import main.MainEvent
import option.OptionAction
import option.OptionEvent
import option.OptionLog
import app.detail.event.PurchaseEvent
import adevent.AdRecommendationEvent
import app.survey2.SurveyFragment
import binding.LayoutGiftConfirmAddressDialogBinding
import app.address3.AddressSummary
import binding.LayoutOrderCancelSelectionThresholdErrorDialogBinding
import ordercancelevent.OrderCancelEvent
import paymentcard.PaymentCardEvent
import app.util3.ConsumableEvent as SingleEvent
import prefs.CartPreferences
import productlist.ProductListFragment
import product.list.event.ProductListEvent
import quantity.QuantityPickerDialog
import androidx.core.content.ContextCompat
import sentgift.SentGiftEvent
import user.session.UserSession
import share.ShareUiEvent
import app.ui.snackbar.CustomSnackbar
import storyevent.ArtistStoryEvent
import trial.TrialCampaignEvent
import app.dialog3.CommonDialog
import ui.UiEventHandler
import app.util3.ConsumableEvent as Event
import extensions.orDefault
import app.util3.setVisible
import app.model.ToastPresenter
import app.model.addTabs
import java.util.concurrent.TimeUnit

/**
 * Observes the event streams of several screens; [kind] selects which screen [target] is
 * and how its events are handled.
 */
class ViewEventObserver(val kind: Int, val target: Any) : Observer<Any?> {

    /**
     * A null value makes content null in every branch, so nothing happens. No guard checks the
     * casts of value, content and target, so a kind that does not match the type of target, or of
     * the posted event, throws ClassCastException here. An event class that a branch does not list
     * falls through without any effect.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 0 has no branch; kr/zalnobex/me/idus/presentation/cart/main/view/CartActivity.onRowUiEvent handles these events itself.

            1 -> {
                // The whole branch is skipped when getContentIfNotHandled returns null. Otherwise
                // the content must be a ViewEvent and target the purchase option bottom sheet.
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val actionEvent = content as ActionEvent
                    val sheet = target as PurchaseOptionBottomSheet
                    // Each of the three purchase results is first passed to sheet.updateResult,
                    // before any navigation or closing.
                    if (actionEvent is PurchaseEvent.Result.AddedToCart) {
                        val result = actionEvent.result
                        sheet.updateResult(result)
                        sheet.close(true)
                        // Each first-add record pairs the product uuid with the cart uuid.
                        // savedList is read through CartPreferences.getFirstAddCartList, and the
                        // full list is written back as a Base64-serialized TempCartAddData under
                        // pref_key_cart_first_saved in the private preferences file.
                        val info = FirstAddCartUuidInfo(result.productUuid, result.cartUuid)
                        val context = sheet.requireActivity()
                        val savedList = CartPreferences.getFirstAddCartList(context)
                        // With no saved records, a one-entry list holding info is written.
                        // Otherwise info is appended only if no equal entry exists, and the whole
                        // list is rewritten. For example, saved [A] plus new B gives [A, B]; saved
                        // [A, B] plus A again writes [A, B] unchanged.
                        if (savedList.isEmpty()) {
                            val sharedPreferences =
                                context.getSharedPreferences("kr.zalnobex.me.idus", Context.MODE_PRIVATE)
                            val json = IDusCommonUtil.serializeToBase64(TempCartAddData(listOf(info)))
                            // SharedPreferences.apply updates the in-memory preferences at once
                            // and saves to disk in the background, so later reads in this process
                            // see the new string right away.
                            sharedPreferences.edit().putString("pref_key_cart_first_saved", json).apply()
                        } else {
                            val list = savedList.toMutableList()
                            if (!list.contains(info)) {
                                // contains relies on FirstAddCartUuidInfo equality, so a repeated
                                // product and cart pair is stored only once.
                                list.add(info)
                            }
                            val sharedPreferences =
                                context.getSharedPreferences("kr.zalnobex.me.idus", Context.MODE_PRIVATE)
                            val json = IDusCommonUtil.serializeToBase64(TempCartAddData(list))
                            sharedPreferences.edit().putString("pref_key_cart_first_saved", json).apply()
                        }
                        // Both bus events are posted only after the first-add list has been
                        // written, each with 0 as its argument.
                        EventBus.post(CartCountChangedEvent(0))
                        EventBus.post(CartUpdateEvent(0))
                    } else if (actionEvent is PurchaseEvent.Result.DirectPurchase) {
                        val result = actionEvent.result
                        sheet.updateResult(result)
                        val cartUuid = result.cartUuid
                        val itemUuid = result.itemUuid
                        // For a non-member the sheet stays open: the DirectPurchaseClick log is
                        // sent first, then a NonMemberPurchase action with the item and cart uuids
                        // goes to the view model. A member goes straight to the single-purchase
                        // basket with CartListType.Direct, and the sheet closes with false, while
                        // AddedToCart closes it with true.
                        if (result.isNonMember) {
                            val viewModel: EventViewModel = sheet.viewModel
                            viewModel.sendLog(OptionLog.DirectPurchaseClick)
                            sheet.viewModel.sendAction(OptionAction.NonMemberPurchase(itemUuid, cartUuid))
                        } else {
                            val type = CartListType.Direct
                            val context = sheet.requireContext()
                            // The fourth argument is passed as null. The basket screen gets the
                            // item uuid, the cart uuid and the list type.
                            SinglePurchaseShoppingBasketActivity.Launcher.start(context, itemUuid, cartUuid, null, type)
                            sheet.close(false)
                        }
                    } else if (actionEvent is PurchaseEvent.Result.GiftPurchase) {
                        // A gift purchase makes no member check. It opens the same basket with
                        // CartListType.Gift and then closes the sheet with false.
                        val result = actionEvent.result
                        sheet.updateResult(result)
                        val itemUuid = result.itemUuid
                        val type = CartListType.Gift
                        val cartUuid = result.cartUuid
                        val context = sheet.requireContext()
                        SinglePurchaseShoppingBasketActivity.Launcher.start(context, itemUuid, cartUuid, null, type)
                        sheet.close(false)
                    } else if (actionEvent is BundleDiscountEvent.Open) {
                        val context = sheet.requireContext()
                        // The artist uuid from the event and the fixed "option_handler" string
                        // open BundleDiscountActivity. The sheet stays open.
                        BundleDiscountActivity.Launcher.start(actionEvent.artistUuid, "option_handler", context)
                    } else if (actionEvent is OptionEvent.ShowQuantityPicker) {
                        val option = actionEvent.option
                        // The picker's upper limit leaves room for the quantities already chosen
                        // on other options. For example, with maxQuantity 10, a total
                        // selectedQuantity of 7 and 3 on this option, others hold 4, so the picker
                        // allows up to 6 and starts at 3.
                        val otherQuantity = sheet.optionViewModel.selectedQuantity() - option.selection.quantity
                        val context = sheet.requireContext()
                        QuantityPickerDialog.show(
                            context,
                            option.maxQuantity - otherQuantity,
                            option.selection.quantity
                        ) { quantity: Int -> sheet.changeQuantity(option, quantity) }
                    }
                }
            }

            2 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val actionEvent = content as ActionEvent
                    val fragment = target as AnniversaryDetailFragment
                    if (actionEvent is AnniversaryDetailEvent.ConfirmDelete) {
                        // Only the literal FRIEND_BIRTHDAY reference type gets the friend-contact
                        // message. Every other type, null included, gets the generic anniversary
                        // message.
                        val message = if (actionEvent.referenceType == "FRIEND_BIRTHDAY") {
                            fragment.getString(R.string.delete_contact_friend)
                        } else {
                            fragment.getString(R.string.delete_anniversary)
                        }
                        val context = fragment.requireContext()
                        val string = fragment.getString(R.string.do_not_delete)
                        val string1 = fragment.getString(R.string.str_delete)
                        // deleteAnniversary runs only when the dialog calls thirdAction. The two
                        // labels name the dialog's buttons, and building the dialog deletes
                        // nothing.
                        val onDelete = { fragment.deleteAnniversary() }
                        CommonDialog(
                            context, contentTitle = message, fourthLabel = string, fifthLabel = string1,
                            thirdAction = onDelete, showFirstFlag = true
                        ).show()
                    } else if (actionEvent is AnniversaryDetailEvent.Edit) {
                        val referenceType = actionEvent.referenceType
                        // Your own birthday is edited in place in a dialog on the child fragment
                        // manager. Its BirthdayUpdateListener wraps the detail data's
                        // eventDispatcher, so update results are fed back into that dispatcher.
                        // showSafely gets the dialog's class name as its tag.
                        if (referenceType == "MY_BIRTHDAY") {
                            val dialog = UpdateBirthdayDialogFragment()
                            val childFragmentManager = fragment.childFragmentManager
                            val eventDispatcher = fragment.detailData.eventDispatcher
                            dialog.onUpdated = BirthdayUpdateListener(eventDispatcher)
                            DialogUtils.showSafely(dialog, childFragmentManager, "UpdateBirthdayDialogFragment")
                        } else {
                            val context = fragment.requireContext()
                            // Boxed so the extra is stored as a Serializable Long
                            val referenceId: Long? = actionEvent.referenceId
                            // Going through registerLauncher, and not startActivity, means the
                            // register screen's result reaches the fragment's registered callback.
                            // reference_id and reference_type tell that screen which entry to
                            // edit.
                            val launcher = fragment.registerLauncher
                            val intent = Intent(context, RegisterAnniversaryActivity::class.java)
                            intent.putExtra("reference_id", referenceId)
                            intent.putExtra("reference_type", referenceType)
                            launcher.launch(intent)
                        }
                    }
                }
            }

            3 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val actionEvent = content as ActionEvent
                    val activity = target as PrineLorDetailActivity
                    if (actionEvent is ArtistStoryEvent.OpenArtistProducts) {
                        // The artist uuid comes from the activity's view model, not from the
                        // event, and the artist screen opens on its PRODUCT tab.
                        ArtistMainLauncher.launchArtistMain(activity, activity.viewModel.artistUuid, ArtistMainTabs.PRODUCT)
                    } else if (actionEvent !is ArtistStoryEvent.Comments.Header &&
                        actionEvent !is ArtistStoryEvent.Comments.Footer
                    ) {
                        if (actionEvent is CommentEvent.Like) {
                            // Creates and stores the shared UserSession on first use, so userInfo
                            // is always read from a non-null instance.
                            var manager = UserSession.instance
                            if (manager == null) {
                                manager = UserSession()
                                UserSession.instance = manager
                            }
                            // userId stays null when userInfo is null, which keeps isGuest true.
                            val userId = manager.userInfo?.userId
                            var isGuest = true
                            try {
                                // The user counts as a member only when userId is present and
                                // differs from the fixed id string. In every other case, including
                                // an exception thrown inside the check, isGuest stays true.
                                if (userId != null && "" != userId) {
                                    isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                                }
                            } catch (e: Exception) {
                            }
                            // Guests go to login and their like is not sent. A member's Like opens
                            // comments with a Like action carrying the comment id.
                            if (isGuest) {
                                activity.navigateToLogin()
                            } else {
                                activity.openComments(CommentAction.Like(actionEvent.comment.id))
                            }
                        } else if (actionEvent is CommentEvent.Reply.Click) {
                            // Reply and Select open comments for the given comment id without the
                            // guest check that Like and WriteComment make.
                            activity.openComments(CommentAction.Reply(actionEvent.comment.id))
                        } else if (actionEvent is CommentEvent.Select) {
                            activity.openComments(CommentAction.Select(actionEvent.comment.id))
                        } else if (actionEvent is ArtistStoryEvent.ImageClick) {
                            val index = actionEvent.index
                            // A null images holder or a null image list both turn into an empty
                            // array. index is passed as given, so index 2 with no images still
                            // sends key_index 2 with an empty key_images.
                            val urls = actionEvent.images?.images?.map { it.picPath }
                            // Launching through imageDetailLauncher returns the image viewer's
                            // result to the activity's registered callback.
                            val launcher = activity.imageDetailLauncher
                            val images = (urls ?: emptyList()).toTypedArray()
                            val intent = Intent(activity, ImagesDetailActivity::class.java)
                            intent.putExtra("key_index", index)
                            intent.putExtra("key_images", images)
                            launcher.launch(intent)
                        } else if (actionEvent is ArtistStoryEvent.WriteComment) {
                            // This is the same guest check as for Like, done again for writing.
                            // Guests go to login and members open the comment writer with an empty
                            // Write action.
                            var manager = UserSession.instance
                            if (manager == null) {
                                manager = UserSession()
                                UserSession.instance = manager
                            }
                            val userId = manager.userInfo?.userId
                            var isGuest = true
                            try {
                                if (userId != null && "" != userId) {
                                    isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                                }
                            } catch (e: Exception) {
                            }
                            if (isGuest) {
                                activity.navigateToLogin()
                            } else {
                                activity.openComments(CommentAction.Write())
                            }
                        } else if (actionEvent is ArtistStoryEvent.ProductClick) {
                            ProductDetailActivity.start(activity, actionEvent.productUuid)
                        } else if (actionEvent is ShareUiEvent.Share) {
                            // The share event travels as the intent_key_share_event extra.
                            // putExtra requires its type to be one that an Intent can carry, such
                            // as Parcelable or Serializable.
                            val shareEvent = actionEvent.shareEvent
                            val intent = Intent(activity, ShareSnsActivity::class.java)
                            intent.putExtra("intent_key_share_event", shareEvent)
                            activity.startActivity(intent)
                        }
                    } else {
                        activity.openComments(null)
                    }
                }
            }

            4 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val mainEvent = content as ViewEvent
                    val activity = target as MainActivity
                    // The search launcher is read before dispatch, though only OpenSearch uses it.
                    val launcher = activity.searchLauncher
                    if (mainEvent is MainEvent.ShowToast) {
                        Toast.makeText(activity, null, Toast.LENGTH_SHORT).show()
                    } else if (mainEvent is MainEvent.ShowMessage) {
                        // The activity is passed to ToastPresenter twice, and the message comes
                        // from the event.
                        ToastPresenter(activity, activity).showToast(mainEvent.message)
                    } else if (mainEvent is MainEvent.ShowAlert) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(mainEvent.message)
                        // The OK button only dismisses the alert; no other action is attached.
                        builder.setPositiveButton(R.string.id_000_ok1) { dialog, _ -> dialog.dismiss() }
                        builder.create()
                        builder.show()
                    } else if (mainEvent is MainEvent.UpdateMyInfoBadge) {
                        // The My Info badge's visibility follows the event's visible flag on every
                        // delivery.
                        activity.myInfoMenuInBnv.setVisible(mainEvent.visible)
                    } else if (mainEvent is MainEvent.OpenArtistProfile) {
                        // Unlike the story and product-list branches, this one opens the artist
                        // screen on its PROFILE tab.
                        ArtistMainLauncher.launchArtistMain(activity, mainEvent.artistUuid, ArtistMainTabs.PROFILE)
                    } else if (mainEvent is MainEvent.OpenScheme) {
                        // The event's url is handed unchanged to DeepLinkHandler.openUri, which
                        // decides where it leads.
                        DeepLinkHandler.openUri(activity, mainEvent.url)
                    } else if (mainEvent is MainEvent.OpenSearch) {
                        val keyword = mainEvent.keyword
                        // With no keyword, search opens plain. With one, the keyword and
                        // KeywordChannel.placeholder are passed, and either way the result returns
                        // through searchLauncher.
                        if (keyword == null) {
                            SearchActivity.launch(launcher, activity)
                        } else {
                            SearchActivity.launch(launcher, activity, keyword, KeywordChannel.placeholder)
                        }
                    } else if (mainEvent is MainEvent.SelectTab) {
                        val menuType = mainEvent.menuType
                        Logger.d("MainActivity", "SelectBottomNavigationTab : $menuType")
                        val id = menuType.id
                        // selectedItemId is assigned only when it differs, so asking for the tab
                        // already shown does not make BottomNavigationView run its selection
                        // again.
                        if (activity.binding.bottomNavigationView.selectedItemId != id) {
                            activity.binding.bottomNavigationView.selectedItemId = id
                        }
                    } else if (mainEvent is MainEvent.BackPressed) {
                        // For example, with lastBackPressTime at 10,000 ms, a press at 11,500 ms
                        // passes the test (12,000 > 11,500) and finishAffinity closes every
                        // activity in the task. A press at 12,500 ms shows the toast instead and
                        // stores 12,500 as the new time.
                        val lastBackPressedTime = activity.lastBackPressTime
                        // A second back press within two seconds closes the app
                        if (TimeUnit.SECONDS.toMillis(2L) + lastBackPressedTime > System.currentTimeMillis()) {
                            Logger.d("MainActivity", "finishAffinity")
                            activity.finishAffinity()
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.id_111_finishMsg),
                                Toast.LENGTH_SHORT
                            ).show()
                            activity.lastBackPressTime = System.currentTimeMillis()
                        }
                    }
                }
            }

            // 5 has no branch; CyneRenFragment observes with its own onListAction.

            // kind 6 has no branch; SurveyKeywordFragment.onKeywordStateEvent handles these events itself.

            7 -> {
                // SingleEvent is the same ConsumableEvent class as Event, unwrapped here by hand.
                // hasBeenHandled is set before content is read, so a repeat delivery of this event
                // finds the flag set and leaves content null.
                val event = value as SingleEvent<*>?
                if (event != null) {
                    val content: Any?
                    if (event.hasBeenHandled) {
                        content = null
                    } else {
                        event.hasBeenHandled = true
                        content = event.content
                    }
                    if (content != null) {
                        val albumEvent = content as PickerViewEvent
                        val activity = target as AlbumsActivity
                        if (albumEvent is AlbumListEvent.Loaded) {
                            val adapter = activity.albumListAdapter
                            // The albums are copied into a list. An empty result submits null to
                            // the AsyncListDiffer, which clears the adapter, and onItemsCommitted
                            // gets the copied list (possibly empty) only after the differ has
                            // applied it.
                            val albums = albumEvent.albums.toList()
                            adapter.differ.submitList(
                                if (albums.isNotEmpty()) albums else null,
                                Runnable { adapter.onItemsCommitted(albums) }
                            )
                        }
                    }
                }
            }

            // kind 8 (EventFragment) has no branch; nothing builds it.

            9 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val adEvent = content as ViewEvent
                    val activity = target as AdRecommendationListActivity
                    val impressionTracker = activity.impressionTracker
                    if (adEvent is AdRecommendationEvent.TrackImpressions) {
                        // Resetting before tracking drops earlier items, so only the items in this
                        // event are tracked.
                        impressionTracker.reset()
                        impressionTracker.track(adEvent.items)
                    } else if (adEvent is AdRecommendationEvent.OpenLogin) {
                        val intent = Intent(activity, LogInActivity::class.java)
                        // Casting null to String? picks the String overload of putExtra, so
                        // key_invite_code is present in the intent with a null value.
                        intent.putExtra("key_invite_code", null as String?)
                        activity.startActivity(intent)
                    } else if (adEvent is AdRecommendationEvent.Refresh.Pull ||
                        adEvent is AdRecommendationEvent.Refresh.Retry
                    ) {
                        // Pull and Retry are treated alike. The list scrolls to the top,
                        // logVisibleItems is posted so it runs after the pending layout, and then
                        // the view model refreshes.
                        val recyclerView = activity.binding.list
                        recyclerView.scrollToPosition(0)
                        recyclerView.post { activity.logVisibleItems() }
                        activity.getViewModel().refresh()
                    }
                }
            }

            // kind 10 has no branch; app/search/home2/SearchHomeFragment.onHomeUiEvent handles these events itself.

            // kind 11 (ZalnoTraFragment anniversary filter) has no branch; nothing builds it.

            12 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val actionEvent = content as ActionEvent
                    val activity = target as PaymentCardListActivity
                    if (actionEvent is PaymentCardEvent.AddCard) {
                        // The register screen starts through resultLauncher, so the RESULT_OK
                        // intent carrying RESULT_CARD_NAME, set in kind 18's Registered branch,
                        // returns to this activity.
                        val launcher = activity.resultLauncher
                        launcher.launch(Intent(activity, PaymentCardRegisterActivity::class.java))
                    } else if (actionEvent is PaymentCardEvent.ConfirmDelete) {
                        // cardId is captured by the positive button's lambda, so deleteCard runs
                        // only on that press. The negative button only dismisses.
                        val cardId = actionEvent.cardId
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(activity.getString(R.string.idCl_BklErTstFl2))
                        val string = activity.getString(R.string.idCl_BklErTstFl3)
                        builder.setMessage(string)
                        builder.setPositiveButton(activity.getString(R.string.id_052_ok2)) { _, _ ->
                            activity.deleteCard(cardId)
                        }
                        builder.setNegativeButton(activity.getString(R.string.id_056_cancle2)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.create()
                        builder.show()
                    }
                }
            }

            13 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val giftEvent = content as ViewEvent
                    val activity = target as ReceivedGiftDetailActivity
                    val impressionTracker = activity.impressionTracker
                    if (giftEvent is ReceivedGiftEvent.BeginTransition) {
                        // beginDelayedTransition animates the layout changes that follow inside
                        // contentLayout. It must run before the views in that layout are changed,
                        // or nothing is animated.
                        TransitionManager.beginDelayedTransition(activity.binding.contentLayout)
                    } else if (giftEvent is ReceivedGiftEvent.ShowSnackbar) {
                        val message = giftEvent.message
                        val root = activity.binding.root
                        val button = activity.binding.acceptButton
                        // The snackbar is built on the root view with the accept button also
                        // passed, and it shows the event's message.
                        CustomSnackbar(root, message, button).show()
                    } else if (giftEvent is ReceivedGiftEvent.ShowSafetyNumberNotice) {
                        val builder = AlertDialog.Builder(activity)
                        val string = activity.getString(R.string.notice_safety_number)
                        builder.setMessage(string)
                        // Choosing to use the safety number only closes the dialog. The negative
                        // button calls declineSafetyNumber on the activity.
                        builder.setPositiveButton(activity.getString(R.string.use_safety_number)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.setNegativeButton(activity.getString(R.string.id_ClSafePhoneNumberCancle)) { _, _ ->
                            activity.declineSafetyNumber()
                        }
                        builder.create()
                        builder.show()
                    } else if (giftEvent is ReceivedGiftEvent.ShowRemoteAddressNotice) {
                        val string = activity.getString(R.string.need_change_shipping_address)
                        val string1 = activity.getString(R.string.not_available_remote_shipping_address)
                        // This notice has a title and a body but no actions, so it only informs
                        // the user.
                        CommonDialog(
                            activity, contentTitle = string, contentBody = string1
                        ).show()
                    } else if (giftEvent is ReceivedGiftEvent.ConfirmAddress) {
                        val address = giftEvent.address
                        val string = activity.getString(R.string.giver_gift_check)
                        val layoutInflater = activity.layoutInflater
                        val dialogBinding = LayoutGiftConfirmAddressDialogBinding.inflate(layoutInflater)
                        // The address is cast to AddressSummary? before binding; a null address
                        // passes through the cast and is bound as null.
                        dialogBinding.setAddress(address as AddressSummary?)
                        val root = dialogBinding.root
                        val string1 = activity.getString(R.string.modify)
                        val onModify = { activity.editShippingAddress() }
                        val onConfirm = { activity.acceptGift() }
                        // The inflated address layout is the dialog's content. secondAction calls
                        // editShippingAddress, and thirdAction calls acceptGift, so the gift is
                        // accepted only from that action.
                        CommonDialog(
                            activity, showThirdFlag = true, thirdLabel = string, contentView = root, fourthLabel = string1,
                            secondAction = onModify, thirdAction = onConfirm
                        ).show()
                    } else if (giftEvent is ReceivedGiftEvent.RequestShippingInfo) {
                        val string = activity.getString(R.string.input_shipping_info)
                        // Only a title is given, so this dialog carries no actions of its own.
                        CommonDialog(
                            activity, contentTitle = string
                        ).show()
                    } else if (giftEvent is ReceivedGiftEvent.TrackImpressions) {
                        // As in the other tracker branches, the reset comes first so only this
                        // event's items are tracked.
                        impressionTracker.reset()
                        impressionTracker.track(giftEvent.items)
                    }
                }
            }

            14 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val productEvent = content as ViewEvent
                    val fragment = target as ProductListFragment
                    val adapter = fragment.adapter
                    if (productEvent is ProductListEvent.ShowProducts) {
                        // The progress indicator is hidden before the list is submitted. An empty
                        // product list submits null, and onItemsCommitted gets the copied list
                        // after the differ commits it.
                        fragment.progress.hide()
                        val products = productEvent.products.toList()
                        adapter.differ.submitList(
                            if (products.isNotEmpty()) products else null,
                            Runnable { adapter.onItemsCommitted(products) }
                        )
                    } else if (productEvent is ProductListEvent.ScrollToTop) {
                        // The order matters. Pending impressions are flushed while they still
                        // match the old list, then the list scrolls to the top and the adapter
                        // resets. The logger is attached to the RecyclerView again, with null as
                        // its second argument, and only then does the view model refresh.
                        ImpressionLogger.flush(fragment.logViewModel.impressionLogger)
                        fragment.binding.recyclerView.scrollToPosition(0)
                        adapter.reset()
                        val impressionLogger = fragment.logViewModel.impressionLogger
                        val recyclerView = fragment.binding.recyclerView
                        impressionLogger.attach(recyclerView, null)
                        fragment.viewModel.refresh()
                    } else if (productEvent is ProductListEvent.OpenLogin) {
                        val context = fragment.requireContext()
                        // The second argument to LogInActivity.start is null here, as in the
                        // category branch.
                        LogInActivity.start(context, null)
                    } else if (productEvent is ProductListEvent.OpenProduct) {
                        val context = fragment.requireContext()
                        ProductDetailActivity.start(context, productEvent.productUuid)
                    } else if (productEvent is ProductListEvent.OpenArtist) {
                        val context = fragment.requireContext()
                        // A product card's artist link opens the artist screen on its PRODUCT tab.
                        ArtistMainLauncher.launchArtistMain(context, productEvent.artistUuid, ArtistMainTabs.PRODUCT)
                    }
                }
            }

            15 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val trialEvent = content as ViewEvent
                    val activity = target as LanteVikApplyResultActivity
                    if (trialEvent is TrialCampaignEvent.OpenProduct) {
                        // TrialCampaignEvent.OpenProduct is the only event this screen acts on.
                        ProductDetailActivity.start(activity, trialEvent.productUuid)
                    }
                }
            }

            16 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val categoryEvent = content as ViewEvent
                    val fragment = target as CategoryTabFragment
                    val categories = fragment.categories
                    if (categoryEvent is CategoryTabEvent.OpenLogin) {
                        // fragment.context is null while the fragment is not attached, and then
                        // the login request is dropped.
                        val context = fragment.context
                        if (context != null) {
                            LogInActivity.start(context, null)
                        }
                    } else if (categoryEvent is CategoryTabEvent.ShowCategories) {
                        // Tabs are built only once, from the first category list
                        if (categories.isEmpty()) {
                            categories.clear()
                            categories.addAll(categoryEvent.categories)
                            // The tab-selected listener is detached while tabs are removed and
                            // added, and attached again afterwards, so only selections made after
                            // the rebuild reach it.
                            val listener = fragment.tabSelectedListener
                            val tabLayout = fragment.binding.tabLayout
                            tabLayout.removeAllTabs()
                            tabLayout.removeOnTabSelectedListener(listener)
                            tabLayout.addTabs(categories.map { it.name })
                            tabLayout.addOnTabSelectedListener(listener)
                            // The scroll reset is posted so it runs after the new tabs are laid
                            // out, which puts the tab strip back at its start.
                            tabLayout.post { tabLayout.scrollTo(0, 0) }
                        }
                        val productAdapter = fragment.productAdapter
                        val products = categoryEvent.products
                        // Products are submitted on every ShowCategories, even after the tabs
                        // already exist. When the products are empty, both submitList and
                        // onItemsCommitted get null, while the other list branches pass the commit
                        // callback a list.
                        val list = if (products.isNotEmpty()) products.toList() else null
                        productAdapter.differ.submitList(list, Runnable { productAdapter.onItemsCommitted(list) })
                    }
                }
            }

            // kind 17 has no branch; nothing builds it, since BaseLogObserver observes its streams itself.

            18 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val registerEvent = content as ViewEvent
                    val activity = target as PaymentCardRegisterActivity
                    if (registerEvent is CardRegisterEvent.ShowError) {
                        val builder = AlertDialog.Builder(activity)
                        // The error message comes from the event, and the OK button only
                        // dismisses.
                        builder.setMessage(registerEvent.message)
                        builder.setPositiveButton(activity.getString(R.string.id_000_ok1)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.create()
                        builder.show()
                    } else if (registerEvent is CardRegisterEvent.Registered) {
                        val cardName = registerEvent.cardName
                        // toastHelper may be null, and then the success toast is skipped. The
                        // result intent is still set and the activity still finishes.
                        activity.toastHelper?.show(activity.resources.getString(R.string.idCl_BkrRegOk1))
                        val intent = Intent()
                        intent.putExtra("RESULT_CARD_NAME", cardName)
                        // RESULT_OK with the card name under RESULT_CARD_NAME goes back to the
                        // screen that started this one for a result, before finish closes it.
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }

            19 -> {
                // This branch reads content directly rather than through getContentIfNotHandled,
                // so an event that was already handled still reaches handleEvent. The content is
                // cast to events.ViewEvent, which is a different type from the viewevent.ViewEvent
                // imported at the top.
                val content = (value as Event<*>?)?.content
                if (content != null) {
                    (target as SurveyFragment).handleEvent(content as events.ViewEvent)
                }
            }

            20 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    // All event handling for this screen lives in
                    // ExhibitionDetailActivity.handleViewEvent; this branch only unwraps and
                    // casts.
                    ExhibitionDetailActivity.handleViewEvent(target as ExhibitionDetailActivity, content as ViewEvent)
                }
            }

            21 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val cancelEvent = content as ViewEvent
                    val activity = target as OrderCancelSelectionActivity
                    // An empty item list submits null to clear the adapter. onItemsCommitted gets
                    // the event's list after the differ has applied it.
                    if (cancelEvent is OrderCancelEvent.ShowItems) {
                        val adapter = activity.adapter
                        val items = cancelEvent.items
                        adapter.differ.submitList(
                            if (items.isNotEmpty()) items else null,
                            Runnable { adapter.onItemsCommitted(items) }
                        )
                    } else if (cancelEvent is OrderCancelEvent.RequestCancel) {
                        val launcher = activity.resultLauncher
                        val orderNumber = activity.orderNumber
                        // The uuids come from the view model's current selection at the moment of
                        // the request, not from the event. They and the order number reach the
                        // cancel request screen as extras, and its result returns through
                        // resultLauncher.
                        val itemUuids = activity.orderCancelSelectionViewModel.selectedItemUuids()
                        val intent = Intent(activity, OrderCancelRequestActivity::class.java)
                        intent.putExtra("KEY_ORDER_NUMBER", orderNumber)
                        intent.putExtra("KEY_ORDER_ITEM_UUID_LIST", itemUuids)
                        launcher.launch(intent)
                    } else if (cancelEvent is OrderCancelEvent.ShowError) {
                        val message = cancelEvent.message
                        val string = activity.getString(R.string.id_000_ok1)
                        // The dialog's thirdAction finishes the activity, so confirming this error
                        // also leaves the cancel selection screen.
                        val onConfirm = { activity.finish() }
                        CommonDialog(
                            activity, contentBody = message, fifthLabel = string, thirdAction = onConfirm,
                            showFirstFlag = true
                        ).show()
                    } else if (cancelEvent is OrderCancelEvent.ShowThresholdError) {
                        val info = cancelEvent.info
                        // The threshold title is cast to String, so a null or non-String title
                        // throws here.
                        val title = info.title as String
                        val layoutInflater = activity.layoutInflater
                        val dialogBinding =
                            LayoutOrderCancelSelectionThresholdErrorDialogBinding.inflate(layoutInflater)
                        // The inflated layout is bound to the whole error info and becomes the
                        // dialog's content view, under the title.
                        dialogBinding.setErrorInfo(info)
                        val root = dialogBinding.root
                        val string = activity.getString(R.string.id_000_ok1)
                        CommonDialog(
                            activity, contentTitle = title, contentView = root, fifthLabel = string, showFirstFlag = true
                        ).show()
                    }
                }
            }

            22 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    // All handling is delegated to UiEventHandler.handle with this activity; the
                    // branch only unwraps and casts.
                    UiEventHandler.handle(target as NotificationListActivity, content as UiEvent)
                }
            }

            23 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    // As with the notification list, the banner list's events are handled entirely
                    // by UiEventHandler.handle.
                    UiEventHandler.handle(target as HomeBannerListActivity, content as UiEvent)
                }
            }

            24 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val bestEvent = content as ViewEvent
                    val activity = target as MireTecActivity
                    val productTracker = activity.productTracker
                    val categoryTracker = activity.categoryTracker
                    // The category tracker and the product tracker are reset and filled
                    // separately, so an event for one leaves the other's items in place.
                    if (bestEvent is MireTecEvent.TrackCategories) {
                        categoryTracker.reset()
                        categoryTracker.track(bestEvent.items)
                    } else if (bestEvent is MireTecEvent.TrackProducts) {
                        productTracker.reset()
                        productTracker.track(bestEvent.items)
                    }
                }
            }

            25 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    // The mission web screen's events are handled entirely by
                    // UiEventHandler.handle, like the notification and banner lists.
                    UiEventHandler.handle(target as AnniversaryMissionWebActivity, content as UiEvent)
                }
            }

            26 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val actionEvent = content as ActionEvent
                    val activity = target as ReceivedGiftCardDetailActivity
                    if (actionEvent is GiftCardEvent.ShowMessage) {
                        val message = actionEvent.message
                        val string = activity.getString(R.string.id_000_ok1)
                        val drawable =
                            ContextCompat.getDrawable(activity, R.drawable.selector_ids_rectangle_button_primary)
                        // The white color is read from resources with a null theme and passed as a
                        // nullable Int for the dialog's button text. The primary rectangle button
                        // drawable supplies the button background.
                        val color: Int? = activity.resources.getColor(R.color.white, null)
                        CommonDialog(
                            activity, contentBody = message, gravity = 17, fifthLabel = string, drawable = drawable,
                            textColor = color, showFirstFlag = true
                        ).show()
                    } else if (actionEvent is GiftCardEvent.OpenProduct) {
                        // GiftCardEvent.OpenProduct opens the product detail screen for the
                        // event's product uuid.
                        ProductDetailActivity.start(activity, actionEvent.productUuid)
                    }
                }
            }

            27 -> {
                val content = (value as Event<*>?)?.getContentIfNotHandled()
                if (content != null) {
                    val sentEvent = content as ViewEvent
                    val activity = target as PrilaRenActivity
                    val impressionTracker = activity.impressionTracker
                    // Only the sent-gift impression tracker is used, and it is reset before
                    // tracking this event's items.
                    if (sentEvent is SentGiftEvent.TrackImpressions) {
                        impressionTracker.reset()
                        impressionTracker.track(sentEvent.items)
                    } else if (sentEvent is SentGiftEvent.CancelError) {
                        val message = sentEvent.message
                        val string = activity.getString(R.string.order_cancel_error_title)
                        val string1 = activity.getString(R.string.idEr_014_sendError1)
                        // The dialog body is message.orDefault(string1), so the generic send-error
                        // text is the value supplied for the body when no message is given.
                        val text = message.orDefault(string1)
                        CommonDialog(
                            activity, showThirdFlag = true, thirdLabel = string, contentBody = text
                        ).show()
                    }
                }
            }

            // Any other kind does nothing; nothing builds a kind outside 0..27.
        }
    }
}
