/*
 * Reacts to one-shot events from LiveData for several screens, with the constructor's kind
 * deciding which screen class the target is cast to and which event types are understood. Each
 * handled kind unwraps a ConsumableEvent, casts the content to that kind's event base type and
 * dispatches on its subtype. The result is a screen action: starting activities or result
 * launchers with built intents, showing dialogs, sheets or toasts, or updating adapters and
 * view-model state on the target. Branches read and write the target's own fields, such as
 * adapters, view models, launchers and the activity's dialog slot. A kind must therefore be paired
 * with a target of the matching class.
 */
package app.observer2

import com.bumptech.glide.Glide
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import address.AddressRouteModel
import birthday.UpdateBirthdayDialogFragment
import birthdayevent.BirthdayEvent
import card.state.CardState
import app.checkout.order.CheckoutEvent
import checkoutlisteners.CardCheckedChangeListener
import checkoutlisteners.CardItemClickListener
import checkoutsheet.CheckoutOrderSheet
import com.google.android.gms.internal.measurement.k4_2
import app.util3.ConsumableEvent
import app.util3.setTrue
import app.util3.setFalse
import ext.toIntOrZero
import couponevent.CouponEvent
import databinding.LayoutCardSelectorDialogItemBinding
import databinding.LayoutSingleChoiceDialogBinding
import databinding.ViewInputDialogBinding
import app.dialog3.DialogViewModel
import app.dialog3.ErrorDialogs
import app.dialog3.InformationPopupDialog
import app.userinfo.ui.DialogActionListener
import app.collect.DialogUtils
import app.state.list.CustomEngravingBaseModel
import app.result5.ArtistFollowAction
import app.result5.BaseState
import events.UiEvent
import exhibitionevent.ExhibitionShareEvent
import filterevent.FavoriteFilterEvent
import filter.state.FilterEvent
import filterquery.buildQuery
import app.filter.listener.FilterIntentModel
import app.filter.ShopTemplateEvent
import giftshopevent.ZalnoTraEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.common.coupon.download.view.CouponDownloadSheet
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import listevent.ListEvent
import listload.ListLoadEvent
import app.product.ui.ProductEvent
import app.category.recent.DismissClickListener
import rxactions.ViewModelAction
import app.apiholder4.ConsumerAdapter
import rxhelpers.ViewModelFunction
import share.ShareModel
import sharemodel.ShareExhibition
import kr.zalnobex.me.idus.api.model.share.ShareProduct
import app.survey2.SurveyFragment
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.FilterViewType
import userinfo.ResetAction
import app.observer.ClickDispatcher
import app.account.AccountEvent
import app.userinfo.ui.UserInfoClickListener
import app.userinfo.ui.BalloonClickListener
import keyboard.KeyboardUtils
import app.model.ToastPresenter

// Shared observer for screen events: [kind] selects the screen whose events are handled, [target] is that screen.
class EventDispatcher2(val kind: Int, val target: Any) : Observer<Any?> {

    /**
     * A null value or an already-empty ConsumableEvent makes each handled branch return at once
     * through the elvis return. The `as` casts throw ClassCastException when the content or the
     * target is not the type that kind expects.
     */
    override fun onChanged(value: Any?) {
        // The when has no else branch, so a kind with no branch ignores the value. In that case
        // getContentIfNotHandled is never called, and the event is left unconsumed for any other
        // observer of the same source.
        when (kind) {
            // Kind 0 (BundleDiscountActivity's product click): not handled; nothing builds it.
            // Kind 1 (MainFragment's tab selection): not handled; nothing builds it (MainFragment selects tabs from MainEvent on the bus itself).
            // Kind 2 (a filter fragment's error dialog): not handled; nothing builds it.
            3 -> {
                // The content must be a BaseState or null. The whole state is handed to the survey
                // fragment, which decides what to do with it.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as BaseState? ?: return
                (target as SurveyFragment).handleEvent(event)
            }
            4 -> {
                // Checkout events are received as UiEvent. Subtypes not matched below are consumed
                // and then ignored, because the inner when is a statement with no else.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                val activity = target as CheckoutActivity
                // Card-related cases come from CardState, not CheckoutEvent, so both families must
                // be UiEvent subtypes to reach this when.
                when (event) {
                    is CheckoutEvent.PhoneCertify ->
                        SmsAuthActivity.SmsAuthLauncher.start(activity.smsAuthLauncher, activity, "PhoneCertify")
                    is CheckoutEvent.ChangeAddress -> {
                        // The current order address is passed so the list can show which address
                        // is in use. The route model tags the call as coming from checkout and
                        // carries the order type and id.
                        val orderAddress = event.orderAddress
                        val launcher = activity.addressListLauncher
                        // shippingInfo() is called once for the type and once for the id. If it
                        // returns null, both become null and the route model is built with null
                        // order fields.
                        val orderType = activity.shippingInfo()?.orderType
                        val orderId = activity.shippingInfo()?.orderId
                        ShippingAddressListActivity.launch(
                            launcher,
                            activity,
                            orderAddress,
                            AddressRouteModel(ShippingAddressRoute.checkout, orderType, orderId)
                        )
                    }
                    is CheckoutEvent.AddAddress -> {
                        // The result from the address input screen returns through
                        // inputAddressLauncher. The activity's callback on that launcher is what
                        // consumes it.
                        val launcher = activity.inputAddressLauncher
                        val orderType = activity.shippingInfo()?.orderType
                        val orderId = activity.shippingInfo()?.orderId
                        val routeModel = AddressRouteModel(ShippingAddressRoute.checkout, orderType, orderId)
                        val intent = Intent(activity, InputShippingAddressActivity::class.java)
                        // Casting null to Parcelable? selects the Parcelable overload of putExtra.
                        // The extra then exists but holds null, meaning there is no address to
                        // edit.
                        intent.putExtra("edit_address_data", null as Parcelable?)
                        intent.putExtra("shipping_address_route", routeModel)
                        // The checkout add path always marks the new address as the first one.
                        // This differs from the account screen path, which opens the list instead.
                        intent.putExtra("is_first_address", true)
                        launcher.launch(intent)
                    }
                    is CheckoutEvent.ShowMessage -> {
                        // The positive button's empty lambda does nothing itself; AlertDialog
                        // buttons dismiss the dialog by default, so tapping OK simply closes it.
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(event.message)
                        builder.setPositiveButton(R.string.id_000_ok1) { _, _ -> }
                        builder.create()
                        builder.show()
                    }
                    is CheckoutEvent.OrderInfo -> {
                        // The view model is passed both as the source of the string provider and
                        // as a separate argument, so the sheet can resolve texts and call back
                        // into checkout.
                        CheckoutOrderSheet(
                            activity,
                            event.payInfoModel,
                            activity.viewModel.stringProvider,
                            activity.viewModel
                        ).show()
                    }
                    is CheckoutEvent.Support -> {
                        // A fixed title and message are loaded from resources. The event carries
                        // no data, so this popup always shows the same support text.
                        val model = DialogViewModel(
                            message = activity.getString(R.string.support_artist_message),
                            title = activity.getString(R.string.support_artist_title)
                        )
                        InformationPopupDialog(activity, model).show()
                    }
                    is CardState.CardList -> {
                        // Builds a single-choice dialog by hand, with one inflated row per card
                        // added to the radio group in list order.
                        val cards = event.cardList
                        val binding = LayoutSingleChoiceDialogBinding.inflate(activity.layoutInflater)
                        val radioGroup = binding.radioGroup
                        cards.forEachIndexed { index, card ->
                            val itemBinding = LayoutCardSelectorDialogItemBinding.inflate(activity.layoutInflater)
                            itemBinding.card = card.cardName
                            val layout = itemBinding.root
                            itemBinding.benefitDescription = card.benefitDescription
                            // The row's view id is its list index, so radioGroup.check(index) and
                            // the checked-change listener both refer to cards by position. For
                            // example, with cards A, B and C where B is selected, the ids are 0, 1
                            // and 2, and check(1) marks B.
                            layout.id = index
                            // The row's selector view mirrors the card's own isSelected flag; this
                            // is independent of the radio group's checked state.
                            itemBinding.selector.isSelected = card.isSelected
                            // Clicking anywhere on the row goes through CardItemClickListener with
                            // the group and the row's index.
                            layout.setOnClickListener(CardItemClickListener(radioGroup, index))
                            radioGroup.addView(layout)
                            // If more than one card reports isSelected, RadioGroup keeps only the
                            // last checked id. The final selected card in the list wins.
                            if (card.isSelected)
                                radioGroup.check(index)
                        }
                        val builder = AlertDialog.Builder(activity)
                        builder.setView(binding.root)
                        builder.setTitle(activity.getString(R.string.change_card))
                        // The only button is labelled with the cancel string and does nothing
                        // beyond the default dismiss.
                        builder.setPositiveButton(activity.getString(R.string.cancel)) { _, _ -> }
                        val dialog = builder.create()
                        // DialogUtils.showDialog displays the dialog that was just created, and
                        // that same instance is handed to the change listener below.
                        DialogUtils.showDialog(dialog)
                        // The checked-change listener is attached only after the initial check()
                        // calls. This keeps the preselected card from firing a change as if the
                        // user had picked it. It receives the card list, the dialog and the
                        // activity so a pick can be mapped back by index and the dialog closed.
                        radioGroup.setOnCheckedChangeListener(
                            CardCheckedChangeListener(
                                cards,
                                dialog,
                                activity
                            )
                        )
                    }
                    is CardState.Empty -> {
                        // Shows the installment options from the client_Installment string array
                        // as a plain item list.
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("")
                        // Item taps go to DialogClickListener(0, activity), which receives the
                        // tapped position. The cancel button uses DialogActionListener(1).
                        builder.setItems(
                            activity.resources.getStringArray(R.array.client_Installment),
                            checkout.ui.DialogClickListener(0, activity)
                        )
                        builder.setPositiveButton(activity.getString(R.string.cancel), DialogActionListener(1))
                        builder.show()
                    }
                    is CardState.Loading -> {
                        // The Loading state opens card registration through cardRegisterLauncher,
                        // so the registration result comes back to the activity's launcher
                        // callback.
                        activity.cardRegisterLauncher
                            .launch(Intent(activity, PaymentCardRegisterActivity::class.java))
                    }
                    is CardState.BenefitList -> {
                        k4_2.H(activity, event.benefitList)
                    }
                }
            }

            // Kind 5: handled by GiftListFragment.onStateEvent
            6 -> {
                // Favorite filter events arrive as BaseState. The sheet's adapter is read once and
                // used by the list-replacing case.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as BaseState? ?: return
                val homeTemplates = target as FavoriteFilterBottomSheetFragment
                val adapter = homeTemplates.adapter
                when (event) {
                    is FavoriteFilterEvent.VisibilityChanged -> {
                        // Clearing before adding replaces the list instead of appending. The
                        // event's list is cast unchecked to filter view-typed items, so wrong
                        // element types would only fail later, when the adapter uses them.
                        adapter.clearItems()
                        @Suppress("UNCHECKED_CAST")
                        adapter.addItems(event.list as List<ViewTypedItem<FilterViewType>>)
                    }
                    is FavoriteFilterEvent.ViewModelBound -> {
                        // A ToastPresenter is built only while the fragment has a context. When it
                        // is detached, the let yields null and no toast is shown.
                        homeTemplates.context?.let {
                            ToastPresenter(
                                it,
                                homeTemplates
                            )
                        }?.showToast(event.filterGroupCount)
                    }
                    is FavoriteFilterEvent.Scroll -> {
                        // Jumps the filter list back to its first item without animation.
                        homeTemplates.binding.filterList.scrollToPosition(0)
                    }
                }
            }
            7 -> {
                // Gift shop events arrive as UiEvent. Some cases use requireContext(), which
                // throws when the fragment is detached, while others use context?.let, which
                // silently skips.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                val templates = target as ZalnoTraFragment
                when (event) {
                    is ShopTemplateEvent.ProductAction.ProductOpened -> {
                        templates.openLink(event.link)
                    }
                    is ShopTemplateEvent.ProductAction.ProductClicked -> {
                        // The product id is turned into an Int with toIntOrZero before being
                        // passed as the exhibition id to ExhibitionDetailActivity.
                        ExhibitionDetailActivity.start(
                            templates.requireContext(),
                            event.productId.toIntOrZero()
                        )
                    }
                    is ShopTemplateEvent.SearchResult -> {
                        // Search results are opened as a URI through DeepLinkHandler only while
                        // the fragment has a context.
                        templates.context?.let {
                            DeepLinkHandler.openUri(it, event.link)
                        }
                    }
                    is ShopTemplateEvent.CartAction.CartAdded -> {
                        templates.openLink(event.link)
                    }
                    is ShopTemplateEvent.CartAction.CartBase -> {
                        with(templates.requireContext()) {
                            // Starts the order list screen from the fragment's context. No extras
                            // are put on the intent.
                            this.startActivity(Intent(this, OrderListActivity::class.java))
                        }
                    }
                    is ShopTemplateEvent.ShowroomEvent.ShowroomClicked -> {
                        templates.openLink(event.link)
                    }
                    is ShopTemplateEvent.ShowroomEvent.ShowroomOpened ->
                        PrilaRenActivity.Launcher.start(
                            templates.requireContext(),
                            event.messageId
                        )
                    is ShopTemplateEvent.ShowroomEvent.ShowroomCount -> {
                        with(templates.requireContext()) {
                            // Opens the gift list with the SENT type selected.
                            GiftListActivity.Launcher.start(this, GiftListType.SENT)
                        }
                    }
                    is ShopTemplateEvent.SurveyAction.SurveyAnswer.SurveyPicked -> {
                        // Only THEME and TARGET start the survey screen, passing the event value
                        // as themeId or targetId respectively. Any other type starts nothing.
                        when (event.type) {
                            SelvaZaType.THEME -> {
                                with(templates.requireContext()) {
                                    SelvaZaActivity.start(
                                        this,
                                        themeId = event.value
                                    )
                                }
                            }
                            SelvaZaType.TARGET -> {
                                with(templates.requireContext()) {
                                    SelvaZaActivity.start(
                                        this,
                                        targetId = event.value
                                    )
                                }
                            }
                        }
                    }
                    is ShopTemplateEvent.SurveyAction.SurveyAnswer.SurveySubmitted ->
                        templates.context?.let {
                            DeepLinkHandler.openUri(it, event.link)
                        }
                    is ShopTemplateEvent.SurveyAction.SurveyStep.SurveyStepBase -> {
                        // The event's timestamp is what gets sent as the occasion id. The target
                        // id extra is explicitly set to null.
                        val occasionId: Long? = event.timestamp
                        val context = templates.requireContext()
                        val intent = Intent(
                            context,
                            CalleRelActivity::class.java
                        )
                        intent.putExtra("key_occasion_id", occasionId)
                        intent.putExtra("key_target_id", null as String?)
                        context.startActivity(intent)
                    }
                    is ShopTemplateEvent.ShowroomLog -> {
                        templates.openLink(event.item.product.link)
                    }
                    is ShopTemplateEvent.ShowroomSelection.ShopItemAction -> {
                        templates.openLink(event.deepLink)
                    }
                    is ShopTemplateEvent.ShowroomSelection.ShowroomSelected -> {
                        val context = templates.requireContext()
                        // Bundles the engraving, target and occasion ids and the title into one
                        // model. That model travels under INTENT_KEY_BASE_MODEL.
                        val baseModel = CustomEngravingBaseModel(
                            event.engravingId,
                            event.targetId,
                            event.occasionId,
                            event.title
                        )
                        val intent = Intent(
                            context,
                            CustomEngravingListActivity::class.java
                        )
                        intent.putExtra("INTENT_KEY_BASE_MODEL", baseModel)
                        context.startActivity(intent)
                    }
                    is ShopTemplateEvent.TemplateAction.ProductClicked ->
                        CategoryProductListActivity.start(
                            templates.requireContext(),
                            event.data.toString(),
                            "",
                            event.filterTab
                        )
                    is ShopTemplateEvent.TemplateAction.OptionAction ->
                        templates.openLink(event.link)
                    is ShopTemplateEvent.SurveyAction.SurveyStep.ThemeSelected ->
                        DrataRexActivity.start(
                            templates.requireContext(),
                            event.themeId,
                            event.title
                        )
                    is ZalnoTraEvent.LoadingFinished -> {
                        (templates.viewModel.uiState.contentVisible as ObservableBoolean).setTrue()
                        (templates.viewModel.uiState.loadingVisible as ObservableBoolean).setFalse()
                    }
                    is ShopTemplateEvent.AnniversaryAction.AnniversaryOpened ->
                        AnniversaryListActivity.start(
                            templates.requireContext(), false
                        )
                    is ShopTemplateEvent.AnniversaryAction.AnniversaryClosed ->
                        AnniversaryListActivity.start(
                            templates.requireContext(), true
                        )
                    is ShopTemplateEvent.ChatbotAction.Open -> {
                        // Opens the chatbot web screen with the event's chat type.
                        ChatbotWebActivity.Launcher.start(
                            templates.requireContext(),
                            event.chatType
                        )
                    }
                }
            }

            // Kind 8 (DPlusJoinBottomSheet's view events): handled by DPlusJoinBottomSheet.onViewEvent.

            // Kind 9: handled by AnniversaryFriendsActivity.onFriendEvent

            10 -> {
                // Account events arrive as BaseState. The activity's adapter is fetched once for
                // the Refresh case.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as BaseState? ?: return
                val activity = target as UserInfoActivity
                val item = activity.adapter
                when (event) {
                    is AccountEvent.Refresh -> {
                        // Refresh replaces the adapter's items with the event's list rather than
                        // merging.
                        item.clearItems()
                        item.addItems(event.value)
                    }
                    is AccountEvent.ShowMessage ->
                        Toast.makeText(activity, event.value, Toast.LENGTH_SHORT).show()
                    is AccountEvent.Close -> {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(event.value)
                        builder.setPositiveButton(R.string.id_000_ok1) { _, _ -> }
                        builder.create()
                        builder.show()
                    }
                    is AccountEvent.Retry -> {
                        // Returns result code 11 to whoever started this activity for a result,
                        // then closes it.
                        activity.setResult(11)
                        activity.finish()
                    }
                    is AccountEvent.SendEmail -> {
                        // Opens the media picker with a selection limit of one and every other
                        // extra set to null. Its result returns to the activity's onActivityResult
                        // with request code 0.
                        val maxCount: Int? = 1
                        val intent = Intent(activity, MediaActivity::class.java)
                        intent.putExtra("bucket_id", null as Serializable?)
                        intent.putExtra("bucket_name", null as String?)
                        intent.putExtra("image_max_selection_count", maxCount)
                        intent.putExtra("image_upload_url", null as String?)
                        activity.startActivityForResult(intent, 0)
                    }
                    is AccountEvent.Nickname -> {
                        val nickname = event.value
                        val builder = AlertDialog.Builder(activity)
                        val title = activity.getString(R.string.id_Nickname)
                        val binding = ViewInputDialogBinding.inflate(activity.layoutInflater)
                        binding.inputText.setText(nickname)
                        val editText = binding.inputText
                        // Puts the cursor after the prefilled nickname. For "abc" the length is 3,
                        // so the cursor lands after "c".
                        editText.setSelection(editText.text.toString().length)
                        val header = binding.header
                        header.titleText.setText(title)
                        // The confirm button is handled by BalloonClickListener with the activity
                        // and the binding, so it can read the edited text. The close button is
                        // handled by ClickDispatcher(2, activity).
                        binding.confirmButton.setOnClickListener(BalloonClickListener(activity, binding, 0))
                        header.closeButton.setOnClickListener(ClickDispatcher(2, activity))
                        // The keyboard is requested for the edit text before the dialog is created
                        // and shown.
                        KeyboardUtils.showKeyboard(activity, editText)
                        builder.setView(binding.root)
                        // ColorDrawable(0) is fully transparent. It is applied to the dialog
                        // window, not the activity window.
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        // Keeping the shown dialog in dialog lets the
                        // confirm and close listeners dismiss it later.
                        dialog.show()
                        activity.dialog = dialog
                    }
                    is AccountEvent.SendEmail2 -> {
                        // Builds the same input dialog as the nickname case, but for email, with
                        // an input type set and UserInfoClickListener on confirm.
                        val email = event.value
                        val builder = AlertDialog.Builder(activity)
                        val title = activity.getString(R.string.id_025_email)
                        val binding = ViewInputDialogBinding.inflate(activity.layoutInflater)
                        // The input type must be set before the text and selection below so the
                        // field applies it to the prefilled email.
                        binding.inputText.setInputType(32)
                        val editText = binding.inputText
                        editText.setText(email)
                        editText.setSelection(editText.text.toString().length)
                        val header = binding.header
                        header.titleText.setText(title)
                        binding.confirmButton.setOnClickListener(UserInfoClickListener(activity, 0, binding))
                        // The dialog's close button.
                        header.closeButton.setOnClickListener {
                            activity.dialog?.dismiss()
                            activity.dialog = null
                        }
                        KeyboardUtils.showKeyboard(activity, editText)
                        builder.setView(binding.root)
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        dialog.show()
                        activity.dialog = dialog
                    }
                    is AccountEvent.AddPhone -> {
                        // Phone verification goes through phoneAuthLauncher with the PhoneCertify
                        // type and the phone number hint enabled. The sign method and description
                        // extras are null.
                        val launcher = activity.phoneAuthLauncher
                        val intent = Intent(activity, SmsAuthActivity::class.java)
                        intent.putExtra("type", "PhoneCertify")
                        intent.putExtra("key_sign_method", null as String?)
                        intent.putExtra("dialog_description", null as String?)
                        intent.putExtra("use_phone_number_hint", true)
                        launcher.launch(intent)
                    }
                    is AccountEvent.Address -> {
                        // This route model is tagged mypage and has no order type or id, unlike
                        // checkout. The list opens non-selectable, with no preselected address and
                        // not in change-order mode.
                        val routeModel = AddressRouteModel(ShippingAddressRoute.mypage, null, null)
                        val intent = Intent(activity, ShippingAddressListActivity::class.java)
                        intent.putExtra("is_selectable", false)
                        intent.putExtra("pre_selected_address_id", null as String?)
                        intent.putExtra("is_change_order_address", false)
                        intent.putExtra("shipping_address_route", routeModel)
                        activity.startActivity(intent)
                    }
                    is AccountEvent.PaymentCards ->
                        activity.startActivity(
                            Intent(
                                activity,
                                PaymentCardListActivity::class.java
                            )
                        )
                    is AccountEvent.Refund ->
                        activity.startActivity(
                            Intent(
                                activity,
                                RefundAccountActivity::class.java
                            )
                        )
                    is AccountEvent.Notification ->
                        activity.startActivity(
                            Intent(
                                activity,
                                NotificationSettingActivity::class.java
                            )
                        )
                    is AccountEvent.Logout -> {
                        // Logout asks for confirmation first. Only the positive button starts the
                        // logout, and the negative button goes to DismissClickListener(1).
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.id_295_logout)
                        builder.setMessage(R.string.id_296_logoutDesc)
                        builder.setPositiveButton(R.string.id_000_ok1) { _, _ ->
                            activity.viewModel.also {
                                // The loading state is set before the logout call so the UI shows
                                // progress while it runs. The call's subscription is tied to the
                                // view model's compositeDisposable.
                                it.loadingState.networkStatus.set(NetworkStatus.LOADING)
                                it.logoutUseCase.logout(
                                    it.compositeDisposable,
                                    { it.onLogoutSuccess() },
                                    { _ -> activity.viewModel.onLogoutFailure() },
                                )
                            }
                        }
                        builder.setNegativeButton(R.string.id_001_cancle1, DismissClickListener(1))
                        builder.create()
                        builder.show()
                    }
                    is AccountEvent.SignOut -> {
                        val launcher = activity.signOutLauncher
                        launcher.launch(Intent(activity, SignOutActivity::class.java))
                    }
                    is AccountEvent.Reset -> {
                        // Clearing the disk cache must not run on the main thread, so it is
                        // wrapped in ResetAction and run as a Completable.
                        val viewModel = activity.viewModel
                        // Clears Glide's disk cache.
                        val callback: () -> Any? = {
                            val glide = Glide.get(activity)
                            // Throws "You must call this method on a background thread" when run on the main thread.
                            glide.clearDiskCache()
                            Unit
                        }
                        // Loading is shown on the main thread before the work is subscribed.
                        viewModel.uiState.networkStatus.set(NetworkStatus.LOADING)
                        val resetAction = ResetAction(callback)
                        // subscribeOn(io) runs the cache clear on a background thread.
                        // observeOn(mainThread) delivers the error and completion handlers to the
                        // view model on the main thread.
                        val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(resetAction)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(ConsumerAdapter(17, ViewModelFunction(18, viewModel)))
                            .subscribe(ViewModelAction(8, viewModel))
                        // Adding the subscription to the view model's compositeDisposable ties its
                        // lifetime to the view model's disposal.
                        viewModel.compositeDisposable.add(disposable)
                    }
                    is AccountEvent.Birthday -> {
                        // The birthday data is set on the fragment before it is shown under the
                        // tag UpdateBirthdayDialogFragment.
                        val dialog = UpdateBirthdayDialogFragment()
                        val fragmentManager = activity.supportFragmentManager
                        dialog.birthdayData = event.value
                        DialogUtils.showFragment(dialog, fragmentManager, "UpdateBirthdayDialogFragment")
                    }
                    is BirthdayEvent.Updated -> activity.viewModel.refresh()
                }
            }
            // Kind 11: handled by SignInFragment.onSignUpEvent
            12 -> {
                // Follow-action errors are shown through ErrorDialogs using the upsell activity as
                // the context.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as ArtistFollowAction? ?: return
                ErrorDialogs.showError(target as UpSellProductListActivity, event)
            }
            // Kind 13 (GameWebActivity's bridge toast): not handled; nothing builds it.
            // Kind 14 (an answer fragment's state): not handled; nothing builds it.

            15 -> {
                // Exhibition events arrive as UiEvent, and each case acts on the exhibition detail
                // activity.
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
                val activity = target as ExhibitionDetailActivity
                when (event) {
                    is ExhibitionShareEvent -> {
                        val products = event.products
                        val uuid = event.uuid
                        // Each product response becomes a ShareProduct, and a missing thumbnail or
                        // artist name is replaced with an empty string.
                        val shareProducts = products.map { response ->
                            ShareProduct(
                                response.uuid,
                                response.name,
                                response.thumbnail ?: "",
                                response.artistName ?: "",
                                "",
                                null
                            )
                        }
                        val mainTitle = event.mainTitle
                        val mainImage = event.mainImage
                        val showRoomId = uuid.toInt()
                        // Only the first three mapped products are shared. Five products give
                        // three, and two products give both.
                        val shareInfo = ShareExhibition(uuid, showRoomId, shareProducts.take(3), mainImage, mainTitle)
                        // The share screen receives the type and the exhibition info wrapped
                        // together under intent_key_share_event.
                        val shareModel = ShareModel(ShareType.EXHIBITION, shareInfo)
                        val intent = Intent(activity, ShareSnsActivity::class.java)
                        intent.putExtra("intent_key_share_event", shareModel)
                        activity.startActivity(intent)
                    }
                    is ProductEvent.ProductClick ->
                        ProductDetailActivity.start(
                            activity,
                            event.product.bundleDiscountProduct.productId
                        )
                    is ListEvent.ScrollToTop ->
                        activity.binding.recyclerView.scrollToPosition(0)
                    is CouponEvent.Download -> {
                        val sheet = CouponDownloadSheet()
                        val coupon = event.coupon
                        val fragmentManager = activity.supportFragmentManager
                        // The coupon is passed to the download sheet's own show method along with
                        // the activity's fragment manager.
                        sheet.show(coupon, fragmentManager)
                    }
                    is ListLoadEvent.Reload -> activity.reload()
                    is ListLoadEvent.Toggle ->
                        if (!activity.exhibitionViewModel.listState.paging.isLoading)
                            activity.reload()
                    is FilterEvent.Open -> {
                        // The tapped filter's type decides the path, and every path receives the
                        // same intent model.
                        val filterTab = event.filter.type
                        val totalCount: Int? = activity.totalCount
                        val limit = activity.exhibitionViewModel.limit
                        val filterInfo = activity.exhibitionViewModel.filterInfo.data
                        val deepLink = filterInfo?.deepLink
                        val exhibitionId = activity.exhibitionId
                        val intentModel = FilterIntentModel(
                            "SHOWROOM",
                            totalCount = totalCount,
                            limit = limit,
                            deepLink = deepLink,
                            filterTab = filterTab,
                            showroomId = exhibitionId
                        )
                        // A "SORT" tab is handled in place: the current query and model are pushed
                        // into filterViewModel, then the sort sheet is shown. Any other tab opens
                        // FilterActivity for a result.
                        if (filterTab == "SORT") {
                            activity.filterViewModel.setQueryString(activity.exhibitionViewModel.queryMap.buildQuery())
                            activity.filterViewModel.filterModel.set(intentModel)
                            val sortSheet = activity.sortBottomSheet
                            DialogUtils.showFragment(
                                sortSheet,
                                activity.supportFragmentManager,
                                "SORT_BOTTOM_SHEET_FRAGMENT"
                            )
                        } else {
                            // The query string is rebuilt from the same queryMap. The filter
                            // screen's result returns through filterLauncher.
                            val launcher = activity.filterLauncher
                            val urlString = activity.exhibitionViewModel.queryMap.buildQuery()
                            val intent = Intent(activity, FilterActivity::class.java)
                            intent.putExtra("query_string", urlString)
                            intent.putExtra("filter_intent_model", intentModel)
                            launcher.launch(intent)
                        }
                    }
                    is FilterEvent.RefreshList -> activity.reload()
                }
            }
            // Kind 16 (DralaZaDetailActivity's product click): not handled; nothing builds it.
            17 -> {
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as ArtistFollowAction? ?: return
                // requireContext() throws if the sheet is no longer attached when the error
                // arrives.
                val context = (target as CommentBottomSheet).requireContext()
                ErrorDialogs.showError(context, event)
            }
            18 -> {
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as ArtistFollowAction? ?: return
                // Errors for the coupon screen are shown with that activity as the context.
                ErrorDialogs.showError(target as CouponMasterActivity, event)
            }
            // Kind 19: handled by ReviewWriteActivity.onErrorEvent
            // Kind 20 (SortBottomSheet's comment/message events): not handled; nothing builds it (the sheet does not observe them).
            21 -> {
                val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as ArtistFollowAction? ?: return
                // Errors for this main activity are shown through the same ErrorDialogs path as
                // the other error kinds.
                ErrorDialogs.showError(target as LanteVikMainActivity, event)
            }
            // Kind 22 (CheckMyAccountQuestionFragment's question states): not handled; nothing builds it.
            // Kind 23: handled by FollowArtistFragment.onArtistEvent
            // Kind 24 (DorveZoActivity's point states): not handled; nothing builds it.
            // The else kind (a question fragment's state): not handled; nothing builds it.
        }
    }
}
