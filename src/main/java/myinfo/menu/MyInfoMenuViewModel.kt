/*
 * Backs a My Info menu screen. It builds one MenuItemViewModel per entry, reads their visibility,
 * schemes and badge flags from myInfoMenuManager.preferenceStore once at construction, and copies
 * the visible ones into menuItems when initMenuList runs. A tap goes from onMenuClick through
 * onEntityUpdated into onBeforeEntityUpdated, which updates badge preferences and dispatches
 * actions, and is then emitted for the fragment to carry out. Network results come in through the
 * on…Loaded callbacks, which fill the observable fields the bindings read, while loadWeldaTro and
 * toggleFavorite start requests of their own. The requests share disposables, and onCleared
 * disposes it with the event bus subscription; RxJava disposes at once anything added to a
 * CompositeDisposable after that.
 */
package myinfo.menu

import app.autohide.AutoHideController
import app.autohide.AutoHideState
import app.callbacks.DispatchLambda
import app.event.banner.EventBannerItem
import app.gift.shop.TaggedResponseHandler
import app.model.items.ItemsSection
import app.order.web.ActionHandler
import app.result.handlers.ApiResultHandler
import app.resources.ResourceStringProvider
import app.bridge2.DelegatingListener
import app.ui.callbacks.CallbackDispatcher
import app.ui.dialog.ConfirmDialogItem
import app.event4.FavoriteStatusChanged
import app.event.EventRecord
import actions.Action
import actions.NavAction
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.response2.ResponseHandler
import membership.MembershipViewModel
import menumanager.MyInfoMenuManager
import myinformation.MyInformationState
import myinfoevent.MyInfoEvent
import app.myinfo.MyInformationProductItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.myinfo.main.MenuEnums
import mypage.tracking.MyPageEventHandler
import sale.bus.EventBus
import session.UserSession
import app.model.CallbackWrapper
import app.myinfo.menu.MenuItemViewModel
import uievent.UiEvent
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.api.model.myinfo.user.UserResponse
import kr.zalnobex.me.idus.api.model.myinfo.user.MenuType
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ImageResolution
import app.model.joinToCharSequence
import app.model.resizeImageUrl
import app.recent.factory.ParamHolder
import app.badge2.BadgeItem
import badge.BadgeMapper
import ui.event2.EventTextHolder
import androidx.core.text.HtmlCompat
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem

/**
 * authManager may be null, and then the review tooltip's timer is neither started nor cancelled in
 * showUser; developerMode only decides whether the developer entry is visible.
 */
class MyInfoMenuViewModel constructor(
        private val authManager: AutoHideController?,
        val logService: MyPageEventHandler,
        val useCaseGroup: MyInfoUseCases,
        val myInfoMenuManager: MyInfoMenuManager,
        private val stringProvider: ResourceStringProvider,
        developerMode: Boolean
) : BaseEventViewModel() {

    /**
     * Subscribes when the view model is constructed and is kept apart from disposables, so
     * onCleared has to dispose it on its own; FavoriteStatusChanged posts arrive on the main
     * thread before they reach the dispatcher that wraps this view model.
     */
    private val eventSubscription = EventBus.observe(FavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(24, TaggedResponseHandler(2, this)))

    init {
        // Kotlin runs initializers in declaration order, so attach runs before the fields declared
        // below it are set; anything attach reads from this view model at once still finds them
        // unset.
        logService.attach(this)
    }

    /**
     * The shared screen state: loading gates the gift, gift card and referral taps, visible shows
     * the menu, networkStatus records the user load's outcome and userImageUrl holds the guest
     * header picture.
     */
    val menuState = MyInformationState()

    val selectedMenu = ObservableField<MenuItemViewModel>()

    /**
     * Holds the banner request's subscription and is handed to the wishlist call, so onCleared
     * disposes every request still running.
     */
    val disposables = CompositeDisposable()

    /**
     * The titles of the count cards start empty and are filled by showUser once the user response
     * loads.
     */
    val orderMenu = MenuItemViewModel(MenuEnums.ORDER_MENU, this)

    val reviewMenu = MenuItemViewModel(MenuEnums.REVIEW_MENU, this)

    val pointMenu = MenuItemViewModel(MenuEnums.POINT_MENU, this)

    val dorveZoMenu = MenuItemViewModel(MenuEnums.GIFT_CARD_POINT_MENU, this)

    val couponMenu = MenuItemViewModel(MenuEnums.COUPON_MENU, this)

    val giftMenu = MenuItemViewModel(MenuEnums.GIFT_MENU, this)

    /**
     * An empty or missing scheme leaves the share tap doing nothing in onBeforeEntityUpdated, even
     * while the entry is visible.
     */
    val shareMenu = MenuItemViewModel(MenuEnums.SHARE_MENU, this).apply {
        visible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_share_menu", false))
        scheme = myInfoMenuManager.preferenceStore.getString("idus_share_menu_scheme", "") ?: ""
    }

    /**
     * Its description can later come from the SHOPPING_SUPPORT_POINT row of the user response.
     */
    val brireToMenu = MenuItemViewModel(MenuEnums.GIFT_POINT_MENU, this).apply {
        visible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_gift_point_menu", false))
    }

    val attendanceEventMenu = MenuItemViewModel(MenuEnums.ATTENDANCE_EVENT_MENU, this).apply {
        visible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_attendance_event_menu", false))
        scheme = myInfoMenuManager.preferenceStore.getString("attendance_event_menu_scheme", "") ?: ""
    }

    /**
     * Both values are read only here, so a preference change shows up only in a new view model.
     */
    val artistCatMenu = MenuItemViewModel(MenuEnums.ARTIST_CAT_MENU, this).apply {
        visible.set(
                myInfoMenuManager.preferenceStore.getBoolean(
                        "is_show_artist_cat_menu",
                        false
                )
        )
        scheme = myInfoMenuManager.preferenceStore.getString("artist_cat_menu_scheme", "") ?: ""
    }

    /**
     * Only the new badge is set here from preferences; the entry's visibility is left as
     * MenuItemViewModel sets it, and showUser fills its description from the FRIENDS row.
     */
    val inviteFriendMenu = MenuItemViewModel(MenuEnums.INVITE_FRIEND_MENU, this).apply {
        newBadge.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_dplus_membership_menu", false))
    }

    val noticeMenu = MenuItemViewModel(MenuEnums.NOTICE_MENU, this)

    val eventMenu = MenuItemViewModel(MenuEnums.EVENT_MENU, this)

    val fqaAndCsMenu = MenuItemViewModel(MenuEnums.FQA_AND_CS_MENU, this)

    val aboutMenu = MenuItemViewModel(MenuEnums.ABOUT_MENU, this)

    /**
     * Hidden unless developerMode was passed in, so initMenuList drops it from menuItems.
     */
    val developerMenu = MenuItemViewModel(MenuEnums.DEVELOPER_MENU, this).apply {
        visible.set(developerMode)
    }

    val freeTrialMenu = MenuItemViewModel(MenuEnums.FREE_TRIAL_MENU, this).apply {
        visible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_trial_campaign_menu", false))
    }

    /**
     * Set only by onPopupLoaded; frequencyVisible is derived from whether it holds a record.
     */
    val bannerItems = ObservableField<EventRecord>()

    /**
     * The review tooltip state; showUser hands this instance to authManager on each load and sets
     * its message and visibility.
     */
    val userInfo = ObservableField(AutoHideState(this))

    val giftCardMenu = MenuItemViewModel(MenuEnums.GIFT_CARD_MENU, this)

    /**
     * Its scheme is what DplusMembershipIcon carries; an empty one makes that branch do nothing.
     */
    val dplusMembershipMenu = MenuItemViewModel(MenuEnums.DPLUS_MEMBERSHIP_MENU, this).apply {
        visible.set(
                myInfoMenuManager.preferenceStore.getBoolean(
                        "is_show_dplus_membership_menu",
                        false
                )
        )
        scheme = myInfoMenuManager.preferenceStore.getString("dplus_membership_scheme", "")
                ?: ""
    }

    val anniversaryMenu = MenuItemViewModel(MenuEnums.ANNIVERSARY_MENU, this).apply {
        visible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_anniversary_menu", false))
    }

    /**
     * A plain list, so its contents are not observed; initMenuList rebuilds it and then sets
     * menuState.visible.
     */
    val menuItems: ArrayList<MenuItemViewModel> = arrayListOf()

    val popupState = ObservableField<ItemsSection>()

    /**
     * Disposing here stops the banner, wishlist and event bus work, so no callback reaches a
     * cleared view model.
     */
    override fun onCleared() {
        disposables.dispose()
        eventSubscription.dispose()
    }

    /**
     * Each branch ends in return and events that match no branch have no effect here. The badge
     * branches share one pattern: when the feature's enable flag is on and hasUnseenBadge reports
     * the pair of keys, the value stored under the date key is copied into the "new" key, with a
     * missing date written as an empty string.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        val menuState = this.menuState
        val menuManager = myInfoMenuManager
        when (entity) {
            is NavAction.GiftIcon -> {
                // While loading, the tap only dispatches ClickTarget, and neither the badge flag
                // nor the gift action is touched.
                if (menuState.loading.get()) {
                    dispatchAction(Action.ClickTarget)
                    return
                }
                val preferenceStore = menuManager.preferenceStore
                // The "new" flag defaults to true, so with the feature enabled the first tap
                // writes false and later taps find it false and skip the write.
                if (preferenceStore.getBoolean(
                                "enable_idus_gift_icon",
                                false
                        ) && preferenceStore.getBoolean(
                                "idus_gift_icon_new",
                                true
                        )
                ) {
                    menuManager.preferenceStore.putBoolean("idus_gift_icon_new", false)
                }
                // The gift action is dispatched whether or not the badge flag was changed.
                dispatchAction(Action.GiftAction)
                return
            }
            // Matched by equality, not by type, so only the single GiftCardIcon value reaches this
            // branch.
            NavAction.GiftCardIcon -> {
                if (menuState.loading.get()) {
                    dispatchAction(Action.ClickTarget)
                    return
                }
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_idus_gift_card_icon",
                                false
                        ) && preferenceStore.getBoolean(
                                "idus_gift_card_icon_new",
                                true
                        )
                ) {
                    menuManager.preferenceStore.putBoolean("idus_gift_card_icon_new", false)
                }
                dispatchAction(Action.GiftCardAction)
                return
            }
            is NavAction.ShareIcon -> {
                // An empty scheme skips the badge update. No action is dispatched in either path,
                // and the fragment gets the tap only through the emit in onMenuClick.
                if (entity.scheme.length > 0) {
                    val preferenceStore = menuManager.preferenceStore
                    if (preferenceStore.getBoolean(
                                    "enable_idus_share_icon",
                                    false
                            ) && menuManager.hasUnseenBadge(
                                    "date_idus_share_icon",
                                    "idus_share_icon_new"
                            )
                    ) {
                        // For example, with the date key holding "A", the "new" key becomes "A";
                        // the same pair of keys is what hasUnseenBadge is asked about on the next
                        // tap.
                        preferenceStore.putString(
                                "idus_share_icon_new",
                                preferenceStore.getString(
                                        "date_idus_share_icon",
                                        ""
                                ) ?: ""
                        )
                        return
                    }
                    return
                }
                return
            }
            is NavAction.BrireToIcon -> {
                // Same as the share branch without the scheme check; nothing is dispatched,
                // whatever the badge state.
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_idus_gift_point_icon",
                                false
                        ) && menuManager.hasUnseenBadge(
                                "date_idus_gift_point_icon",
                                "idus_gift_point_icon_new"
                        )
                ) {
                    preferenceStore.putString(
                            "idus_gift_point_icon_new",
                            preferenceStore.getString(
                                    "date_idus_gift_point_icon",
                                    ""
                            ) ?: ""
                    )
                    return
                }
                return
            }
            is NavAction.AttendanceEventIcon -> {
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_idus_attendance_event_icon",
                                false
                        ) && menuManager.hasUnseenBadge(
                                "date_idus_attendance_event_icon",
                                "idus_attendance_event_new"
                        )
                ) {
                    preferenceStore.putString(
                            "idus_attendance_event_new",
                            preferenceStore.getString(
                                    "date_idus_attendance_event_icon",
                                    ""
                            ) ?: ""
                    )
                    return
                }
                return
            }
            is NavAction.ArtistCatClubIcon -> {
                // Cleared on every tap, with no enable flag or loading check.
                menuManager.preferenceStore.putBoolean("idus_artist_cat_club_icon_new", false)
                return
            }
            is NavAction.ReferralIcon -> {
                // Guests are stopped the same way as in the gift branch, before any badge write.
                if (menuState.loading.get()) {
                    dispatchAction(Action.ClickTarget)
                    return
                }
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_idus_referral_icon",
                                false
                        ) && menuManager.hasUnseenBadge("date_idus_referral_icon", "idus_referral_icon_new")
                ) {
                    preferenceStore.putString(
                            "idus_referral_icon_new",
                            preferenceStore.getString("date_idus_referral_icon", "") ?: ""
                    )
                }
                // Dispatched after the optional badge write, so the referral screen opens even
                // when the badge was already seen.
                dispatchAction(Action.ReferralAction)
                return
            }
            is NavAction.NoticeIcon -> {
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_idus_notice_icon",
                                false
                        ) && menuManager.hasUnseenBadge("date_idus_notice_icon", "idus_notice_icon_new")
                ) {
                    preferenceStore.putString(
                            "idus_notice_icon_new",
                            preferenceStore.getString("date_idus_notice_icon", "") ?: ""
                    )
                }
                // The badge write is optional, but the notice action is dispatched on every tap
                // that reaches this branch.
                dispatchAction(Action.NoticeAction)
                return
            }
            is NavAction.EventIcon -> {
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_idus_event_icon",
                                false
                        ) && menuManager.hasUnseenBadge("date_idus_event_icon", "idus_event_icon_new")
                ) {
                    preferenceStore.putString(
                            "idus_event_icon_new",
                            preferenceStore.getString("date_idus_event_icon", "") ?: ""
                    )
                }
                dispatchAction(Action.EventAction)
                return
            }
            is NavAction.DplusMembershipIcon -> {
                // Mirrors the share branch: an empty scheme or an already-seen badge returns
                // without any write or dispatch.
                if (entity.scheme.length > 0) {
                    val preferenceStore = menuManager.preferenceStore
                    if (preferenceStore.getBoolean(
                                    "enable_dplus_membership",
                                    false
                            ) && menuManager.hasUnseenBadge(
                                    "date_dplus_membership_icon",
                                    "dplus_membership_icon_new"
                            )
                    ) {
                        preferenceStore.putString(
                                "dplus_membership_icon_new",
                                preferenceStore.getString("date_dplus_membership_icon", "") ?: ""
                        )
                        return
                    }
                    return
                }
                return
            }
            is EventBannerItem.EventBannerLink -> {
                // The banner's url is opened as a scheme with no badge or loading check.
                dispatchAction(Action.SchemeAction(entity.url))
                return
            }
            is NavAction.BackAction -> {
                menuManager.preferenceStore.putBoolean("anniversary_icon_new", false)
                return
            }
            is NavAction.UuidAction.ProductDetailAction -> {
                (entity.item as? ConfirmDialogItem)?.let { toggleFavorite(it) }
                return
            }
            is NavAction.ViewAction.ViewDataAction -> {
                (entity.item as? ConfirmDialogItem)?.let { toggleFavorite(it) }
                return
            }
            // The frequency / offer banner (BannerImageBinding): a clicked offer is consumed, then the event's link opens
            // (ResultDispatcher2 kind 11 did both for ViewModelAction).
            is NavAction.ViewModelAction -> {
                // The event is read from eventBanner, not from the tapped view model. For example,
                // an OFFER with consumeType CLICK is consumed and then its scheme opens; a SHOW or
                // NONE event only opens its scheme; with no event nothing happens.
                val event = eventBanner.get()
                if (event != null && entity.viewModel.eventType == UserEventType.OFFER &&
                        entity.viewModel.consumeType == ConsumeType.CLICK) {
                    consumeOffer(event)
                }
                event?.scheme?.let { dispatchAction(Action.SchemeAction(it)) }
                return
            }
            // A recently viewed card (MyInformationProductItem.onDismiss): the fragment opens the product.
            is NavAction.ViewAction.ProductViewAction -> {
                // Passed on unchanged; opening the product is left to the fragment.
                emit(entity)
                return
            }
            // The recently viewed header (SideMenuBinding): the fragment opens the list.
            is MyInfoEvent.RecentlyViewedClick -> {
                emit(entity)
                return
            }
            is NavAction.LanteVikIcon -> {
                // Same badge pattern as the gift point branch; nothing is dispatched.
                val preferenceStore = menuManager.preferenceStore
                if (preferenceStore.getBoolean(
                                "enable_trial_campaign",
                                false
                        ) && menuManager.hasUnseenBadge("date_trial_campaign_icon", "trial_campaign_icon_new")
                ) {
                    preferenceStore.putString(
                            "trial_campaign_icon_new",
                            preferenceStore.getString("date_trial_campaign_icon", "") ?: ""
                    )
                    return
                }
                return
            }
        }
    }

    /**
     * Loads the advertisement banner with the session's email and uuid. A missing user gives an
     * empty email and a null uuid. The request runs on the io scheduler and is observed on the
     * main thread; errors go first to the DelegatingListener chain and then, like results, to the
     * subscriber, and both chains end in the same DispatchLambda.
     */
    fun loadWeldaTro() {
        val advertiseBannerUseCase = useCaseGroup.getAdvertiseBannerUseCase
        val handler = DispatchLambda(25, this)
        val bannerApi = advertiseBannerUseCase.api
        // The session is created when absent; the second lookup below then finds this same
        // instance, so email and uuid come from one session.
        var emailSession = UserSession.instance
        if (emailSession == null) {
            emailSession = UserSession()
            UserSession.instance = emailSession
        }
        val email = UserSession.getUserInfo(emailSession)?.email ?: ""
        var uuidSession = UserSession.instance
        if (uuidSession == null) {
            uuidSession = UserSession()
            UserSession.instance = uuidSession
        }
        val uuid = UserSession.getUserInfo(uuidSession)?.uuid
        val subscribed = bannerApi.getBannerInfo(email, uuid)
                .subscribeOn(Schedulers.io())
        // Equivalent to calling observeOn with the main thread scheduler on the request.
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
                observed,
                DelegatingListener(10, ApiResultHandler(16, handler))
        )
                .doOnSubscribe { disposables.add(it) }
        single.subscribe(CallbackWrapper(16, ActionHandler(17, handler)))
    }

    /**
     * Flips the item's enabled state at once and then sends the request with the state from before
     * the flip. For example, an item that was true shows false right away, and addToWishlist and
     * its ResponseHandler both get true.
     */
    fun toggleFavorite(item: ConfirmDialogItem) {
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        // Reading the session this way creates it when absent, as loadWeldaTro does.
        val userInfo = UserSession.getUserInfo(session)
        val userUuid = userInfo?.uuid
        // Without a user id, or with the fixed guest id, the favorite is not toggled
        if (userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid) {
            dispatchAction(Action.ClickTarget)
            return
        }

        val enabled = item.isEnabled()
        val isSelected = enabled.get()

        // Optimistic update
        item.isEnabled().set(!isSelected)

        // The item's subtitle is passed as the product id, matching the companion's favorite
        // update; the call joins disposables.
        useCaseGroup.updateFavoriteUseCase.addToWishlist(
                disposables,
                item.getSubtitle(),
                ResponseHandler(1, item, isSelected),
                isSelected
        )
    }


    /** Navigation requests that the fragment carries out. */
    val events = MyInfoMenuEvents()

    /** The signed-in user's My Info data from the last refresh; null until it loads. */
    val user = ObservableField<UserResponse>()

    /** The first user event of the last refresh, shown as the event banner; null when none. */
    val eventBanner = ObservableField<UserEvent>()

    /** The sign-up benefit images shown to guests; null when not loaded. */
    val signUpBenefit = ObservableField<MainImages>()

    /** The recently viewed products of the last refresh, empty until they load. */
    val recentProducts = ObservableField<List<ProductsResponse>>(emptyList())

    /** The advertisement banner; null hides it (guests, empty or failed loads). */
    val adBanner = ObservableField<ShowroomBannerItem?>()

    /**
     * Rebuilds [menuItems] from the menu entries that are visible now, in screen order, and
     * shows the menu.
     */
    fun initMenuList() {
        // Clearing first keeps repeated calls from adding duplicates. Visibility is read at call
        // time, so an entry shown or hidden later appears only after another call. Of the 20
        // entries, at most 19 remain when developerMode is false.
        menuItems.clear()
        listOf(
                orderMenu, reviewMenu, pointMenu, dorveZoMenu, couponMenu, giftMenu, giftCardMenu,
                shareMenu, brireToMenu, attendanceEventMenu, artistCatMenu, dplusMembershipMenu,
                anniversaryMenu, freeTrialMenu, inviteFriendMenu, noticeMenu, eventMenu,
                fqaAndCsMenu, aboutMenu, developerMenu
        ).filterTo(menuItems) { it.visible.get() }
        // The menu is shown even when every entry was filtered out.
        menuState.visible.set(true)
    }

    /**
     * A tap on one of this tab's menu rows or cards (MenuItemViewModel.onClick). The entry's event
     * first goes through [onEntityUpdated], so the badge branches of [onBeforeEntityUpdated] run
     * (they dispatch the gift, gift card, invite, notice and event actions, or ClickTarget for
     * guests) and the log service sees it; then it is emitted on viewEvents, where the fragment
     * opens the entry's own screen or link. Entries of the other menu design (favourites,
     * followed artists, VIP, bulk order) are not built by this view model and post nothing.
     */
    fun onMenuClick(menu: MenuItemViewModel) {
        // Most entries map to a fixed event, but the share and D+ entries carry their scheme, and
        // their branches then check whether it is empty.
        val event: UiEvent = when (menu.type) {
            MenuEnums.ORDER_MENU -> NavAction.OrderListAction
            MenuEnums.REVIEW_MENU -> MyInfoEvent.ReviewClick
            MenuEnums.POINT_MENU -> NavAction.Point
            MenuEnums.GIFT_CARD_POINT_MENU -> NavAction.DorveZoAction
            MenuEnums.COUPON_MENU -> NavAction.CouponAction
            MenuEnums.GIFT_MENU -> NavAction.GiftIcon
            MenuEnums.GIFT_CARD_MENU -> NavAction.GiftCardIcon
            MenuEnums.SHARE_MENU -> NavAction.ShareIcon(menu.scheme)
            MenuEnums.GIFT_POINT_MENU -> NavAction.BrireToIcon
            MenuEnums.ATTENDANCE_EVENT_MENU -> NavAction.AttendanceEventIcon
            MenuEnums.ARTIST_CAT_MENU -> NavAction.ArtistCatClubIcon
            MenuEnums.DPLUS_MEMBERSHIP_MENU -> NavAction.DplusMembershipIcon(menu.scheme)
            // The anniversary entry is BackAction here: its branch clears the anniversary badge and
            // the log service names it "anniversary_list".
            MenuEnums.ANNIVERSARY_MENU -> NavAction.BackAction
            MenuEnums.FREE_TRIAL_MENU -> NavAction.LanteVikIcon
            MenuEnums.INVITE_FRIEND_MENU -> NavAction.ReferralIcon
            MenuEnums.NOTICE_MENU -> NavAction.NoticeIcon
            MenuEnums.EVENT_MENU -> NavAction.EventIcon
            MenuEnums.FQA_AND_CS_MENU -> MyInfoEvent.FaqClick
            MenuEnums.ABOUT_MENU -> NavAction.HomeAction
            MenuEnums.DEVELOPER_MENU -> MyInfoEvent.DeveloperClick
            else -> return
        }
        // onEntityUpdated comes first, so badge preferences are written and actions dispatched
        // before the fragment sees the emitted event.
        onEntityUpdated(event)
        emit(event)
    }

    /** The user request's result: the data is kept on success, a failure is reported. */
    fun onUserLoaded(result: Result<Item<UserResponse>>) {
        // A success with null data still sets user to null and reports SUCCESS, but showUser is
        // skipped, so the cards keep their previous titles.
        result.onSuccess {
            user.set(it.data)
            it.data?.let { response -> showUser(response) }
            menuState.networkStatus.set(NetworkStatus.SUCCESS)
        }.onFailure {
            menuState.networkStatus.set(NetworkStatus.FAILURE)
            // On failure user keeps its previous value; only the status and the posted error
            // change.
            postError(it, false)
        }
    }

    /**
     * Shows the user response: the counts on the cards (orders, writable reviews, points, gift card
     * points, coupons), the menu descriptions of the rows that carry one, and the profile block
     * ([profile]): profile image, level label and image, level description, name, the membership
     * ring, the D+ nudging banner (a tap opens its scheme through EventBannerLink) and the D+
     * membership button with its badge (a tap posts its scheme as UrlAction).
     */
    private fun showUser(response: UserResponse) {
        // With no user block the cards, tooltip and profile are left unchanged, but the menu
        // descriptions below are still applied.
        val info = response.user
        if (info != null) {
            val orders = info.orderDeliveryCount ?: 0
            // A null count counts as 0. For example, 0 shows the "none" string and 3 shows "3";
            // the review count shows "0" when null.
            orderMenu.title.set(if (orders == 0) stringProvider.getString(R.string.my_info_order_count_none) else orders.toString())
            reviewMenu.title.set((info.reviewableCount ?: 0).toString())
            // The point, gift card point and coupon values are shown as the server sends them,
            // with null shown as empty.
            pointMenu.title.set(info.point.orEmpty())
            dorveZoMenu.title.set(info.dorveZo.orEmpty())
            couponMenu.title.set(info.couponCount.orEmpty())
            // The review tooltip beside the profile (userInfo): a label shows it and starts the controller's 3 s timer,
            // which hides it; no label clears and hides it at once.
            val tooltip = userInfo.get()
            // The controller gets this tooltip state on every load, before its timer is started or
            // cancelled.
            authManager?.state = tooltip
            val tooltipLabel = info.reviewTooltipLabel.orEmpty()
            if (tooltipLabel.isNotEmpty()) {
                tooltip?.message?.set(tooltipLabel)
                tooltip?.visible?.set(true)
                authManager?.timer?.value?.start()
            } else {
                tooltip?.message?.set("")
                authManager?.timer?.value?.cancel()
                tooltip?.visible?.set(false)
            }
            val level = info.level
            // Replaced as a whole on each load. Membership is true only when isMembership is
            // exactly true, so null gives false. A missing nudging or membership button leaves its
            // slot null, and a membership button without a badge gets a BadgeItem with an empty
            // label.
            profile.set(
                    MembershipViewModel(
                            resizeImageUrl(info.profileImageUrl, ImageResolution.NORMAL),
                            level?.label,
                            level?.imageUrl,
                            joinToCharSequence(list = level?.description),
                            null,
                            info.name,
                            info.membership?.isMembership == true,
                            response.dplusNudgingButton?.let {
                                EventTextHolder(joinToCharSequence(list = it.title), it.scheme, this)
                            },
                            response.dplusMembershipButton?.let {
                                ParamHolder(
                                        joinToCharSequence(list = it.title),
                                        it.scheme.orEmpty(),
                                        it.badge?.let(BadgeMapper::toBadgeItem) ?: BadgeItem(label = ""),
                                        this
                                )
                            },
                            this
                    )
            )
        }
        // Only these six row types are updated. Other types and a null menu list change nothing,
        // and rows absent from the response keep the description they had.
        response.menu?.forEach { menu ->
            val row = when (menu.type) {
                MenuType.FRIENDS -> inviteFriendMenu
                MenuType.SHOPPING_SUPPORT_POINT -> brireToMenu
                MenuType.ARTIST_CAT -> artistCatMenu
                MenuType.MEMBERSHIP -> dplusMembershipMenu
                MenuType.ANNIVERSARY -> anniversaryMenu
                MenuType.TRIAL_CAMPAIGN -> freeTrialMenu
                else -> null
            }
            // The descriptions may carry HTML (the invite text does); rows show them as plain text.
            row?.description?.set(HtmlCompat.fromHtml(menu.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        }
    }

    /** Only the first user event is shown; a failure or an empty list clears the banner. */
    fun onPopupLoaded(result: Result<Items<UserEvent>>) {
        // A failure, a null list and an empty list all give null here, which also clears
        // bannerItems below.
        eventBanner.set(result.getOrNull()?.list?.firstOrNull())
        // The same event as the frequency / offer banner (BannerImageBinding loads its image from the record's
        // eventSubtitle slot; a tap posts ViewModelAction, handled in onBeforeEntityUpdated). An offer consumed on show
        // is consumed now, as the twin's user event branch does.
        val event = eventBanner.get()
        bannerItems.set(event?.let {
            // Missing fields fall back to 0, empty strings, UNKNOWN types and ConsumeType.NONE, so
            // the record always has every value set.
            EventRecord(
                    it.id ?: 0L, it.title.orEmpty(), it.subTitle.orEmpty(), it.actionButtonLabel.orEmpty(), it.imageUrl.orEmpty(),
                    it.type ?: UserEventType.UNKNOWN, it.actionType ?: ActionType.UNKNOWN, it.consumeType ?: ConsumeType.NONE, this
            )
        })
        // Every load that returns a SHOW event consumes it again, while CLICK offers wait for the
        // tap and NONE is never consumed.
        if (event?.consumeType == ConsumeType.SHOW) consumeOffer(event)
    }

    /** Tells the server that the user event (offer) [event] was consumed; the result is not used. */
    private fun consumeOffer(event: UserEvent) {
        // The same fallbacks as the banner record apply, so an event without an id is sent as 0;
        // the empty callback drops the result.
        useCaseGroup.getConsumeOfferUseCase.logUserEvent(
                event.id ?: 0L, event.type ?: UserEventType.UNKNOWN, event.consumeType ?: ConsumeType.NONE
        ) { }
    }

    /** A failure clears the benefit, so guests see no stale images. */
    fun onSignUpBenefitLoaded(result: Result<MainImages>) {
        // On failure the benefit becomes null, but the guest picture below keeps its previous
        // value, since it is only set on success.
        signUpBenefit.set(result.getOrNull())
        // The guest header's picture (layout_guest_user_info's binding reads the state's userImageUrl).
        result.getOrNull()?.let { menuState.userImageUrl.set(it.userInfoImage.orEmpty()) }
    }

    /** A failure leaves the recently viewed list empty. */
    fun onRecentProductsLoaded(result: Result<List<ProductsResponse>>) {
        // The list action is dispatched even for an empty result, so the fragment always gets the
        // current list. Index follows the list order, a null productId stays null, and a null
        // isFavorite becomes false.
        recentProducts.set(result.getOrNull().orEmpty())
        // The cards of the recently viewed list (the fragment fills its ProductListItemFactory(4) from ListAction).
        dispatchAction(Action.ListAction(ArrayList(recentProducts.get().orEmpty().mapIndexed { index, product ->
            MyInformationProductItem(
                    index, product.productId?.toString(), product.uuid, product.thumbImageUrl, product.name,
                    product.adType, product.logProperty, this, product.isFavorite == true
            )
        })))
    }

    /** A banner without items counts as no banner. */
    fun onAdBannerLoaded(result: Result<ShowroomBannerItem>) {
        // For example, a banner whose items are null or an empty list sets adBanner to null, and
        // so does a failure.
        adBanner.set(result.getOrNull()?.takeUnless { it.items.isNullOrEmpty() })
    }

    /**
     * The membership profile block of the screen (binding.MyInformationBinding's footer); null
     * leaves the block empty until a profile is set.
     */
    @JvmField
    val profile = ObservableField<MembershipViewModel>()

    /** True while a frequency banner is set in [bannerItems]; follows its changes. */
    @JvmField
    val frequencyVisible: ObservableBoolean = object : ObservableBoolean(bannerItems) {
        // Built with bannerItems as its dependency, so the data binding library notifies watchers
        // when that field changes; the value is computed on read and never stored.
        override fun get(): Boolean = bannerItems.get() != null
    }

    /** True while [recentProducts] holds at least one product; follows its changes. */
    @JvmField
    val recentlyViewedVisible: ObservableBoolean = object : ObservableBoolean(recentProducts) {
        // A null list counts as empty, so the section hides until at least one product is set.
        override fun get(): Boolean = !recentProducts.get().isNullOrEmpty()
    }

    companion object {
        @JvmStatic
        fun updateMenuVisibility(
                action: String?,
                items: List<ConfirmDialogItem>?,
                visibility: Boolean
        ) {
            // A null list is ignored. A null action matches items whose subtitle is null, since
            // the comparison is Kotlin's null-safe equality, and every matching item is set,
            // duplicates included.
            if (items != null) {
                for (item in items) {
                    if (item.getSubtitle() == action) {
                        item.isEnabled().set(visibility)
                    }
                }
            }
        }

        /**
         * Applies a favorite change posted for [productId] to the matching product items; the
         * items' subtitle is their product uuid.
         */
        @JvmStatic
        fun updateFavoriteStatus(
                productId: String?,
                items: List<ConfirmDialogItem>?,
                isFavorite: Boolean
        ) = updateMenuVisibility(productId, items, isFavorite)
    }

    /**
     * Supplies only three of the constructor's arguments, so useCaseGroup, myInfoMenuManager and
     * stringProvider have to come from whatever implements it.
     */
    interface Factory {
        fun create(
                authManager: AutoHideController?,
                logService: MyPageEventHandler,
                developerMode: Boolean
        ): MyInfoMenuViewModel
    }

}
