/*
 * Backs the "my information" screen: it holds observable state and menu items that a view binds
 * to, fills them from use cases, and turns click actions into navigation events. refresh() first
 * resolves guest status from the user session. It then recomputes every menu's "new" badge from
 * preference flags and starts the profile and offer loads, plus a sign-up benefit load for guests.
 * loadAdBanner and loadRecentlyViewProduct are separate entry points that report through
 * sendEvent. onBeforeEntityUpdated clears badge flags on clicks and gates some actions on isGuest,
 * so refresh must run before clicks are handled; subscriptions given the disposables container end
 * in onCleared.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.viewmodel

import action.Action
import badge.BadgeItem
import app.banner.BannerAction
import base.BaseViewModel
import util.hide
import app.callbacks.show
import contract.MyInformationAction
import contract.MyInformationEvent
import app.logging2.AppLog as ErrorLogger
import io.reactivex.disposables.CompositeDisposable
import json.JsonBuilder
import app.util3.toBooleanOrFalse
import app.util3.toYesNo
import level.MonthlyUserLevel
import helper.EmptyResultHelper
import membership.MembershipBannerItem
import menumanager.MyInfoMenuManager
import myinfoitem.AdBannerItem
import myinfoitem.MenuItem
import myinfoitem.UserProfileItem
import app.search.home.RecentProductItem
import resource.Resource
import provider.StringProvider
import tooltipitem.TooltipItem
import uistate.MyInformationUiState
import usecase.MyInformationUseCaseGroup
import user.session.UserSession as UserInfoManager
import userevent.UserEventItem

import android.os.Build
import android.text.Html

import androidx.databinding.ObservableField

import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.myinfo.user.MenuType
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.model.resizeImageUrl
import kr.zalnobex.me.idus.common.util.parseHtml
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeDisplayType
import kr.zalnobex.me.idus.common.widget.tooltip.SimpleTooltipManager
import kr.zalnobex.me.idus.presentation.myinfo.main.MenuEnums
import kr.zalnobex.me.idus.presentation.myinfo.main.log.MyInformationLogService

/**
 * isDeveloperMode is read only once, to set the developer menu's visibility; logService is kept in
 * a private property of the same name.
 */
class MyInformationViewModel(
    private val tooltipManager: SimpleTooltipManager,
    logService: MyInformationLogService,
    private val useCaseGroup: MyInformationUseCaseGroup,
    private val myInfoMenuManager: MyInfoMenuManager,
    private val stringProvider: StringProvider,
    isDeveloperMode: Boolean
) : BaseViewModel() {

    /**
     * The service is attached to this view model while it is being built, so the impressionLogger
     * used by loadRecentlyViewProduct is available whenever a load later runs.
     */
    private val logService = logService.apply {
        attach(this@MyInformationViewModel)
    }

    /**
     * Shared flags for guest status, section visibility, loading spinners, network status and the
     * sign-up benefit image; refresh and both loaders write into it and the view reads it.
     */
    val loadingState = MyInformationUiState()

    /**
     * Stays null until the first successful profile load in refresh sets it.
     */
    val userInfo = ObservableField<UserProfileItem>()
    /**
     * Collects only the myInformationUseCase and signUpBenefitUseCase subscriptions, which are the
     * two executions handed this container.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each MenuItem receives its MenuEnums value and this view model; refresh later fills their
     * subText and isNew fields.
     */
    val orderMenu = MenuItem(MenuEnums.ORDER_MENU, this)
    val reviewMenu = MenuItem(MenuEnums.REVIEW_MENU, this)
    val pointMenu = MenuItem(MenuEnums.POINT_MENU, this)
    val dorveZoMenu = MenuItem(MenuEnums.GIFT_CARD_POINT_MENU, this)
    val couponMenu = MenuItem(MenuEnums.COUPON_MENU, this)
    val giftMenu = MenuItem(MenuEnums.GIFT_MENU, this)
    /**
     * Visibility and scheme are read from the preference store once, at construction, so later
     * changes to these keys show up only in a new view model; a null scheme from getString becomes
     * "".
     */
    val shareMenu = MenuItem(MenuEnums.SHARE_MENU, this).apply {
        isVisible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_share_menu", false))
        scheme = myInfoMenuManager.preferenceStore.getString("idus_share_menu_scheme", "") ?: ""
    }

    /**
     * Hidden unless the gift point preference is true; no scheme is set for this menu.
     */
    val brireToMenu = MenuItem(MenuEnums.GIFT_POINT_MENU, this).apply {
        isVisible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_gift_point_menu", false))
    }

    /**
     * Same construction-time pattern as shareMenu, using the attendance event keys.
     */
    val attendanceEventMenu = MenuItem(MenuEnums.ATTENDANCE_EVENT_MENU, this).apply {
        isVisible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_attendance_event_menu", false))
        scheme = myInfoMenuManager.preferenceStore.getString("attendance_event_menu_scheme", "") ?: ""
    }

    /**
     * Same construction-time pattern as shareMenu, using the artist cat keys.
     */
    val artistCatMenu = MenuItem(MenuEnums.ARTIST_CAT_MENU, this).apply {
        isVisible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_artist_cat_menu", false))
        scheme = myInfoMenuManager.preferenceStore.getString("artist_cat_menu_scheme", "") ?: ""
    }

    val inviteFriendMenu = MenuItem(MenuEnums.INVITE_FRIEND_MENU, this)
    val noticeMenu = MenuItem(MenuEnums.NOTICE_MENU, this)
    val eventMenu = MenuItem(MenuEnums.EVENT_MENU, this)
    val fqaAndCsMenu = MenuItem(MenuEnums.FQA_AND_CS_MENU, this)
    val aboutMenu = MenuItem(MenuEnums.ABOUT_MENU, this)
    /**
     * Visible only in developer mode, and no preference is consulted.
     */
    val developerMenu = MenuItem(MenuEnums.DEVELOPER_MENU, this).apply {
        isVisible.set(isDeveloperMode)
    }

    /**
     * Holds the current offer; refresh sets it to null while the offer is loading or after it
     * fails.
     */
    val userEvent = ObservableField<UserEventItem>()
    /**
     * Starts with one TooltipItem bound to this view model; refresh changes its text and hands
     * this same item to tooltipManager.
     */
    val tooltip = ObservableField(TooltipItem(this))

    val giftCardMenu = MenuItem(MenuEnums.GIFT_CARD_MENU, this)

    /**
     * Visibility and scheme come from the preference store at construction, as with shareMenu.
     */
    val dplusMembershipMenu: MenuItem = MenuItem(MenuEnums.DPLUS_MEMBERSHIP_MENU, this).apply {
        isVisible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_dplus_membership_menu", false))
        scheme = myInfoMenuManager.preferenceStore.getString("dplus_membership_scheme", "") ?: ""
    }

    /**
     * Visible only when the anniversary preference is true; no scheme is read.
     */
    val anniversaryMenu: MenuItem = MenuItem(MenuEnums.ANNIVERSARY_MENU, this).apply {
        isVisible.set(myInfoMenuManager.preferenceStore.getBoolean("is_show_anniversary_menu", false))
    }

    /**
     * On Success it shows the banner area and sends ShowAdBanners with one item per banner.
     * Loading and Error hide the area, and Error also logs the throwable. Any other resource state
     * leaves the visibility as it was.
     */
    fun loadAdBanner() {
        useCaseGroup.adBannerUseCase.execute {
            if (it is Resource.Success) {
                loadingState.isAdBannerVisible.set(true)
                sendEvent(MyInformationEvent.ShowAdBanners(
                    it.data.map {
                        // Each null field of a banner is replaced by "" so that the item always
                        // gets non-null strings.
                        AdBannerItem(
                            it.imageUrl ?: "",
                            it.link ?: "",
                            it.title ?: "",
                            it.description ?: "",
                            this@MyInformationViewModel
                        )
                    }
                ))
            } else {
                when (it) {
                    is Resource.Loading -> {
                        loadingState.isAdBannerVisible.set(false)
                    }

                    is Resource.Error -> {
                        loadingState.isAdBannerVisible.set(false)
                        ErrorLogger.log(it.throwable)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The spinner is shown before execute and hidden again after each emitted state. Success shows
     * both the section and the list, sends the mapped items and logs their impressions. Loading
     * keeps the section visible but hides the list. Error hides both and logs the throwable.
     */
    fun loadRecentlyViewProduct() {
        loadingState.isRecentProductLoading.show()
        useCaseGroup.recentlyViewedProductUseCase.execute {
            if (it is Resource.Success) {
                with(loadingState) {
                    isRecentProductSectionVisible.show()
                    isRecentProductListVisible.show()
                }
                // Items keep the zero-based index. For example, the third product gets
                // RecentProductItem index 2, while its impression below is sent with position 3.
                val items = it.data.mapIndexed { index, productsResponse ->
                    RecentProductItem(
                        index,
                        productsResponse.uuid,
                        resizeImageUrl(
                            productsResponse.thumbnailUrl,
                            ImageResolution.NORMAL
                        ) ?: "",
                        productsResponse.name,
                        productsResponse.logDetail ?: "",
                        this@MyInformationViewModel
                    )
                }
                // The view receives the items before the impression log is built from the same
                // list.
                sendEvent(MyInformationEvent.ShowRecentlyViewedProducts(items))

                // Impression log of the recently viewed products, positions start at 1
                val impressions = items.mapIndexed { index, item ->
                    JsonBuilder.create(index + 1, "position").apply {
                        put("product_uuid", item.productUuid)
                        put("product_log_detail", item.logDetail)
                    }
                }
                // The context names page my_page and section recent_viewed. The same builder is
                // passed twice to EmptyResultHelper.withEventName together with
                // EventName.IMPRESSION, and the result goes to sendImpressions with the flag true.
                val logContext = LogEvent.Builder().apply {
                    pageName(PageName.my_page)
                    section = Section.recent_viewed
                }
                logService.impressionLogger.value.sendImpressions(
                    impressions,
                    EmptyResultHelper.withEventName(logContext, EventName.IMPRESSION, logContext),
                    true
                )
            } else {
                when (it) {
                    is Resource.Loading -> {
                        loadingState.isRecentProductSectionVisible.show()
                        loadingState.isRecentProductListVisible.hide()
                    }
                    is Resource.Error -> {
                        loadingState.isRecentProductSectionVisible.hide()
                        loadingState.isRecentProductListVisible.hide()
                        ErrorLogger.log(it.throwable)
                    }
                    else -> {
                    }
                }
            }
            // This line runs for every emitted state, Loading included, not only after Success or
            // Error.
            loadingState.isRecentProductLoading.hide()
        }
    }

    /**
     * Guest status is computed first and synchronously, because the sign-up benefit load at the
     * end of this method reads isGuest. The badge and network work follows.
     */
    fun refresh() {
        with(loadingState) {
            // Creates and stores the session singleton when none exists, so getUserInfo is never
            // handed a null manager.
            var userInfoManager = UserInfoManager.instance
            if (userInfoManager == null) {
                userInfoManager = UserInfoManager()
                UserInfoManager.instance = userInfoManager
            }
            // The uuid is null when the session has no user info or the info has no uuid.
            val userUuid = UserInfoManager.getUserInfo(userInfoManager)?.uuid
            // A missing, empty or shared guest uuid counts as not logged in
            isGuest.set(
                if (userUuid == null) {
                    true
                } else {
                    try {
                        userUuid == "" || userUuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
                    } catch (e: Exception) {
                        true
                    }
                }
            )
        }

        // Boolean-style badge: it shows only when the feature flag is enabled and the "_new" flag
        // is still true. The "_new" flag defaults to true, so the badge stays until the gift click
        // stores false.
        giftMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_gift_icon",
                false
            ) && myInfoMenuManager.preferenceStore.getBoolean("idus_gift_icon_new", true)
        )
        // Date-style badge: the feature flag must be enabled and hasUnseenBadge must accept the
        // date key and the seen key. The share click handler later copies the date key's string
        // into the seen key.
        shareMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_share_icon",
                false
            ) && myInfoMenuManager.hasUnseenBadge(
                "date_idus_share_icon",
                "idus_share_icon_new"
            )
        )
        // Date-style badge for the gift point menu, cleared by the BrireToClick handler.
        brireToMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_gift_point_icon",
                false
            ) && myInfoMenuManager.hasUnseenBadge(
                "date_idus_gift_point_icon",
                "idus_gift_point_icon_new"
            )
        )
        // Date-style badge for the attendance event menu. Its seen key is
        // "idus_attendance_event_new", with no "_icon" in the name.
        attendanceEventMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_attendance_event_icon",
                false
            ) && myInfoMenuManager.hasUnseenBadge(
                "date_idus_attendance_event_icon",
                "idus_attendance_event_new"
            )
        )
        // Boolean-style badge, default true, cleared by ArtistCatClick.
        artistCatMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_artist_cat_club_icon",
                false
            ) && myInfoMenuManager.preferenceStore.getBoolean("idus_artist_cat_club_icon_new", true)
        )
        // Date-style badge for the referral menu, cleared by InviteFriendClick when the user is
        // not a guest.
        inviteFriendMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_referral_icon",
                false
            ) && myInfoMenuManager.hasUnseenBadge(
                "date_idus_referral_icon",
                "idus_referral_icon_new"
            )
        )
        // Date-style badge for the notice menu, cleared by NoticeClick.
        noticeMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_notice_icon",
                false
            ) && myInfoMenuManager.hasUnseenBadge("date_idus_notice_icon", "idus_notice_icon_new")
        )
        // Date-style badge for the event menu, cleared by EventClick.
        eventMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_event_icon",
                false
            ) && myInfoMenuManager.hasUnseenBadge("date_idus_event_icon", "idus_event_icon_new")
        )
        // Unlike the other boolean badges, this "_new" flag defaults to false. With the feature
        // enabled but no stored value, the recent icon stays hidden.
        loadingState.isRecentIconNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_recent_icon",
                false
            ) && myInfoMenuManager.preferenceStore.getBoolean("idus_recent_icon_new", false)
        )

        // Boolean-style badge, default true, cleared by GiftCardClick when the user is not a
        // guest.
        giftCardMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_idus_gift_card_icon",
                false
            ) && myInfoMenuManager.preferenceStore.getBoolean("idus_gift_card_icon_new", true)
        )

        // Date-style badge for membership; it is cleared only by a DplusMembershipClick that
        // carries a non-empty scheme.
        dplusMembershipMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_dplus_membership",
                false
            ) && myInfoMenuManager.hasUnseenBadge(
                "date_dplus_membership_icon",
                "dplus_membership_icon_new"
            )
        )

        // Boolean-style badge, default true, cleared by AnniversaryClick.
        anniversaryMenu.isNew.set(
            myInfoMenuManager.preferenceStore.getBoolean(
                "enable_anniversary",
                false
            ) && myInfoMenuManager.preferenceStore.getBoolean("anniversary_icon_new", true)
        )

        // Success fills menu counts, the profile, the tooltip and the menu texts, then marks the
        // network SUCCESS. Error marks FAILURE and passes the throwable to handleError with false.
        // Loading changes nothing here.
        useCaseGroup.myInformationUseCase.execute(disposables) {
            if (it is Resource.Success) {
                val userResponse = it.data
                userResponse.user?.let { user ->
                    orderMenu.subText.set(
                        if ((user.orderCount ?: 0) == 0) {
                            stringProvider.getString(2132018173)
                        } else {
                            (user.orderCount ?: 0).toString()
                        }
                    )
                    // A missing review count shows "0", while missing point, dorveZo and coupon
                    // values show "".
                    reviewMenu.subText.set((user.reviewCount ?: 0).toString())
                    pointMenu.subText.set(user.point ?: "")
                    dorveZoMenu.subText.set(user.dorveZo ?: "")
                    couponMenu.subText.set(user.couponCount ?: "")

                    // Missing strings fall back to "", and the D+ flag is false when membership or
                    // isDplus is null. The membership and monthly level banners stay null when the
                    // response has none.
                    userInfo.set(
                        UserProfileItem(
                            resizeImageUrl(
                                user.profileImageUrl ?: "",
                                ImageResolution.NORMAL
                            ) ?: "",
                            user.level?.name ?: "",
                            user.level?.iconUrl ?: "",
                            user.level?.description.parseHtml(),
                            user.level?.benefit ?: "",
                            user.nickname ?: "",
                            user.membership?.isDplus.toBooleanOrFalse(),
                            user.point ?: "",
                            user.dorveZo ?: "",
                            user.couponCount ?: "",
                            userResponse.membershipBanner?.let { banner ->
                                MembershipBannerItem(
                                    banner.text.parseHtml(""),
                                    banner.scheme ?: "",
                                    this@MyInformationViewModel
                                )
                            },
                            userResponse.monthlyLevelBanner?.let { banner ->
                                MonthlyUserLevel(
                                    banner.text.parseHtml(""),
                                    banner.scheme ?: "",
                                    BadgeItem(
                                        text = "",
                                        displayType = banner.badge?.displayType ?: BadgeDisplayType.IMAGE,
                                        imageBadgeUrl = banner.badge?.imageUrl ?: ""
                                    ),
                                    this@MyInformationViewModel
                                )
                            },
                            this@MyInformationViewModel
                        )
                    )

                    // A non-empty message is set on the tooltip, which is handed to the manager,
                    // shown, and given a started timer. An empty message clears the text and
                    // cancels the timer before hiding it. In both cases the manager ends up
                    // holding the same tooltip item.
                    val tooltipMessage = user.tooltipMessage ?: ""
                    if (tooltipMessage.isNotEmpty()) {
                        tooltip.get()?.text?.set(tooltipMessage)
                        tooltipManager.tooltip = tooltip.get()
                        tooltipManager.tooltip?.isVisible?.set(true)
                        tooltipManager.timer.start()
                    } else {
                        tooltip.get()?.text?.set("")
                        tooltipManager.tooltip = tooltip.get()
                        tooltipManager.timer.cancel()
                        tooltipManager.tooltip?.isVisible?.set(false)
                    }

                    // The background log is sent only when isDplus is non-null, with the value
                    // turned into a yes/no string.
                    user.membership?.isDplus?.let { isMemberShipUser ->
                        KinesisLogger.send(
                            pageName = PageName.my_page,
                            eventName = EventName.BG,
                            stringProps = mapOf(PropertyKey.is_dplus to isMemberShipUser.toYesNo())
                        )
                    }
                }
                // Only the five listed menu types update a subText, and other types are ignored.
                // If two entries share a type, the later one wins.
                userResponse.menus?.let {
                    for (menu in it) {
                        when (menu.type) {
                            MenuType.FRIENDS -> {
                                // The friends text is parsed as HTML and flattened to plain text.
                                // API 24 and above use the mode-taking overload, and older
                                // releases use the single-argument form.
                                inviteFriendMenu.subText.set(
                                    (if (Build.VERSION.SDK_INT >= 24) {
                                        Html.fromHtml(menu.text, Html.FROM_HTML_MODE_LEGACY)
                                    } else {
                                        Html.fromHtml(menu.text)
                                    }).toString()
                                )
                            }

                            MenuType.SHOPPING_SUPPORT_POINT -> {
                                brireToMenu.subText.set(menu.text)
                            }

                            MenuType.ARTIST_CAT -> {
                                artistCatMenu.subText.set(menu.text)
                            }

                            MenuType.MEMBERSHIP -> {
                                dplusMembershipMenu.subText.set(menu.text)
                            }

                            MenuType.ANNIVERSARY -> {
                                anniversaryMenu.subText.set(menu.text)
                            }

                            else -> {
                            }
                        }
                    }
                }
                // SUCCESS is set even when the response has no user and nothing above was updated.
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
            } else if (it is Resource.Error) {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                handleError(it.throwable, false)
            }
        }

        // On Success the offer item is built with defaults (id 0, UNKNOWN types, consume type
        // NONE) and then logged. An offer with consume type SHOW is consumed at once before the
        // offer area is shown. Loading and Error hide the offer area and clear userEvent.
        useCaseGroup.userEventUseCase.execute {
            if (it is Resource.Success) {
                val event = it.data
                userEvent.set(
                    UserEventItem(
                        event.id ?: 0L,
                        event.title ?: "",
                        event.description ?: "",
                        event.imageUrl ?: "",
                        event.link ?: "",
                        event.eventType ?: UserEventType.UNKNOWN,
                        event.actionType ?: ActionType.UNKNOWN,
                        event.consumeType ?: ConsumeType.NONE,
                        this@MyInformationViewModel
                    )
                )

                // The offer id becomes the object name, and the event type name is the offer_type
                // property.
                userEvent.get()?.let { item ->
                    KinesisLogger.send(
                        pageName = PageName.my_page,
                        section = Section.offer_banner,
                        eventName = EventName.BG,
                        objectName = item.id.toString(),
                        objectType = ObjectType.offer_id,
                        stringProps = mapOf(PropertyKey.offer_type to item.eventType.name)
                    )
                }

                // This check must come after userEvent is set above, because consumeOffer reads
                // the item from userEvent.
                if (userEvent.get()?.consumeType == ConsumeType.SHOW) {
                    consumeOffer()
                }

                loadingState.isOfferVisible.set(true)
            } else if (it is Resource.Loading) {
                loadingState.isOfferVisible.set(false)
                userEvent.set(null)
            } else if (it is Resource.Error) {
                loadingState.isOfferVisible.set(false)
                userEvent.set(null)
                ErrorLogger.log(it.throwable)
            }
        }

        // isGuest was set at the top of this method, so the benefit image is fetched only for
        // guests.
        if (loadingState.isGuest.get()) {
            useCaseGroup.signUpBenefitUseCase.execute(disposables) {
                when (it) {
                    is Resource.Success -> {
                        // A null image URL is stored as "".
                        with(loadingState.signUpBenefitImageUrl) {
                            set(it.data.signUpBenefitImage ?: "")
                        }
                    }

                    is Resource.Error -> {
                        ErrorLogger.log(it.throwable)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Ends the profile and sign-up benefit subscriptions held in disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Gift, gift card and invite friend clicks from a guest send RequireLogin and return, so those
     * badges stay and nothing opens. Share, gift point, attendance, artist cat, recent, membership
     * and anniversary clicks only update badge preferences here. A banner click forwards its link,
     * and unmatched actions are ignored.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is MyInformationAction.GiftClick -> {
                if (loadingState.isGuest.get()) {
                    sendEvent(MyInformationEvent.RequireLogin)
                    return
                }

                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_gift_icon", false) &&
                    myInfoMenuManager.preferenceStore.getBoolean("idus_gift_icon_new", true)
                ) {
                    // Writing false here leaves giftMenu.isNew unchanged until the next refresh
                    // recomputes it.
                    myInfoMenuManager.preferenceStore.putBoolean("idus_gift_icon_new", false)
                }
                sendEvent(MyInformationEvent.OpenGift)
            }

            // Matched by equality rather than by type, unlike the other branches.
            MyInformationAction.GiftCardClick -> {
                if (loadingState.isGuest.get()) {
                    sendEvent(MyInformationEvent.RequireLogin)
                    return
                }

                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_gift_card_icon", false) &&
                    myInfoMenuManager.preferenceStore.getBoolean("idus_gift_card_icon_new", true)
                ) {
                    myInfoMenuManager.preferenceStore.putBoolean("idus_gift_card_icon_new", false)
                }
                sendEvent(MyInformationEvent.OpenGiftCard)
            }

            is MyInformationAction.ShareClick -> {
                // The badge is marked seen only when the click carries a non-empty scheme; a click
                // with an empty scheme leaves it unchanged.
                if (entity.scheme.isNotEmpty() && myInfoMenuManager.preferenceStore.getBoolean(
                        "enable_idus_share_icon",
                        false
                    ) &&
                    myInfoMenuManager.hasUnseenBadge(
                        "date_idus_share_icon",
                        "idus_share_icon_new"
                    )
                ) {
                    // The date key's value, or "" when it is missing, is stored as the seen value
                    // that hasUnseenBadge reads on the next refresh.
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_idus_share_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("idus_share_icon_new", dateStr)
                }
            }

            is MyInformationAction.BrireToClick -> {
                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_gift_point_icon", false) &&
                    myInfoMenuManager.hasUnseenBadge(
                        "date_idus_gift_point_icon",
                        "idus_gift_point_icon_new"
                    )
                ) {
                    // Same date copy as the share branch, for the gift point keys.
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_idus_gift_point_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("idus_gift_point_icon_new", dateStr)
                }
            }

            is MyInformationAction.AttendanceEventClick -> {
                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_attendance_event_icon", false) &&
                    myInfoMenuManager.hasUnseenBadge(
                        "date_idus_attendance_event_icon",
                        "idus_attendance_event_new"
                    )
                ) {
                    // Copies the attendance date into "idus_attendance_event_new", the seen key
                    // that refresh also reads.
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_idus_attendance_event_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("idus_attendance_event_new", dateStr)
                }
            }

            is MyInformationAction.ArtistCatClick -> {
                // The flag is written without checking the feature flag or guest status.
                myInfoMenuManager.preferenceStore.putBoolean("idus_artist_cat_club_icon_new", false)
            }

            is MyInformationAction.InviteFriendClick -> {
                // Guests are stopped before the referral badge is touched.
                if (loadingState.isGuest.get()) {
                    sendEvent(MyInformationEvent.RequireLogin)
                    return
                }

                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_referral_icon", false) &&
                    myInfoMenuManager.hasUnseenBadge(
                        "date_idus_referral_icon",
                        "idus_referral_icon_new"
                    )
                ) {
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_idus_referral_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("idus_referral_icon_new", dateStr)
                }

                // The event is sent whether or not a badge was cleared.
                sendEvent(MyInformationEvent.OpenInviteFriend)
            }

            is MyInformationAction.NoticeClick -> {
                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_notice_icon", false) &&
                    myInfoMenuManager.hasUnseenBadge(
                        "date_idus_notice_icon",
                        "idus_notice_icon_new"
                    )
                ) {
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_idus_notice_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("idus_notice_icon_new", dateStr)
                }

                // The event is sent whether or not the notice badge was cleared.
                sendEvent(MyInformationEvent.OpenNotice)
            }

            is MyInformationAction.EventClick -> {
                if (myInfoMenuManager.preferenceStore.getBoolean("enable_idus_event_icon", false) &&
                    myInfoMenuManager.hasUnseenBadge(
                        "date_idus_event_icon",
                        "idus_event_icon_new"
                    )
                ) {
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_idus_event_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("idus_event_icon_new", dateStr)
                }

                // The event is sent whether or not the event badge was cleared.
                sendEvent(MyInformationEvent.OpenEvent)
            }

            is MyInformationAction.RecentClick -> {
                // The flag is written without checking the feature flag.
                myInfoMenuManager.preferenceStore.putBoolean("idus_recent_icon_new", false)
            }

            is MyInformationAction.DplusMembershipClick -> {
                // This follows the share rule: a non-empty scheme, the enabled flag and an unseen
                // badge are all required before the date is copied.
                if (entity.scheme.isNotEmpty() && myInfoMenuManager.preferenceStore.getBoolean(
                        "enable_dplus_membership",
                        false
                    ) &&
                    myInfoMenuManager.hasUnseenBadge("date_dplus_membership_icon", "dplus_membership_icon_new")
                ) {
                    val dateStr = myInfoMenuManager.preferenceStore.getString("date_dplus_membership_icon", "") ?: ""
                    myInfoMenuManager.preferenceStore.putString("dplus_membership_icon_new", dateStr)
                }
            }

            is BannerAction.Click -> {
                // Opens the banner's link directly, with no guest check.
                sendEvent(MyInformationEvent.OpenBannerLink(entity.link))
            }

            is MyInformationAction.AnniversaryClick -> {
                // The flag is written without checking the enabled flag.
                myInfoMenuManager.preferenceStore.putBoolean("anniversary_icon_new", false)
            }
        }
    }

    /**
     * Does nothing when there is no current offer. Otherwise it sends the offer's id, event type
     * and consume type, and the result callback ignores every state.
     */
    fun consumeOffer() {
        userEvent.get()?.run {
            useCaseGroup.consumeOfferUseCase.execute(id, eventType, consumeType) {
                // no op
            }
        }
    }
}
