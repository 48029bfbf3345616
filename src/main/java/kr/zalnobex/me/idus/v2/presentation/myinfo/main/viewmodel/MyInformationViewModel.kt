/*
 * Backs a "my information" screen by turning session data, stored preferences and several use-case
 * results into observable fields that a layout binds to. refreshAll works out guest status and
 * every menu badge from preferences, then starts calls whose callbacks fill the profile, the menu
 * labels, the review tooltip, the offer and, for guests only, the sign-up image. Taps arrive as
 * log events in onBeforeEntityUpdated, which marks the matching badge as seen in preferences and
 * emits a MyInfoAction, in some cases only after a further network call. The guest flag set by
 * refreshAll is read again by the event handling, so refreshAll must run before taps depend on it.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.main.viewmodel

import android.os.Build
import android.text.Html
import androidx.databinding.ObservableField
import base.BaseViewModel
import com.google.android.gms.internal.ads.tw1
import app.logging2.AppLog as ErrorLogger
import image.ImageUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.ui.tooltip.common.SimpleTooltipManager
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.improvement.api.data.showroom.ShowroomBanner
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.v2.presentation.myinfo.main.MenuEnums
import kr.zalnobex.me.idus.v2.presentation.myinfo.main.log.MyInformationLogService
import contract.MyInfoAction
import contract.MyInfoLogEvents
import loading.LoadingIndicator
import logevent.LogEvent
import logging.EventBuilders
import menu.IconManager
import menuitem.AdBannerItem
import menuitem.MyInfoMenuItem
import menuitem.MyInfoUserState
import offerstate.OfferState
import org.json.JSONObject
import provider.DrawableProvider
import provider.MyInfoViewState
import provider.StringProvider
import recentitem.RecentProductItem
import resources.DrawableLoader
import result.ApiResult
import session.UserSession
import tooltip.TooltipEvent
import tooltipstate.TooltipState2
import usecase.UseCaseGroup
import app.util3.orFalse

/**
 * Passes itself into every menu item, user state, offer, tooltip and banner item it builds, so
 * each of them holds a reference back to this view model.
 */
class MyInformationViewModel(
    private val tooltipManager: SimpleTooltipManager,
    private val logService: MyInformationLogService,
    private val useCaseGroup: UseCaseGroup,
    private val myInfoMenuManager : IconManager,
    private val drawableProvider: DrawableProvider,
    private val stringProvider: StringProvider
) : BaseViewModel() {

    init {
        // Kotlin runs property initializers and init blocks in source order, so this runs before
        // viewState, the menu items and the other fields below are assigned.
        logService.observeLogs(this)
    }

    /**
     * Holds the observable flags for the screen: guest status, network status, visibility of the
     * offer, banner and recent icon, loading indicators and the sign-up image.
     */
    val viewState = MyInfoViewState()

    /**
     * Stays null until the first successful myInfo result that carries a non-null user.
     */
    val userInfo: ObservableField<MyInfoUserState?> = ObservableField()

    /**
     * Owns the subscriptions of every execute call that receives it, and is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Items built without an apply block keep whatever visibility and scheme MyInfoMenuItem gives
     * them by default.
     */
    val orderMenu = MyInfoMenuItem(MenuEnums.ORDER_MENU, this)
    val favoriteMenu = MyInfoMenuItem(MenuEnums.FAVORITE_MENU, this)
    val followArtistMenu = MyInfoMenuItem(MenuEnums.FOLLOW_ARTIST_MENU, this)
    val reviewMenu = MyInfoMenuItem(MenuEnums.REVIEW_MENU, this)
    val giftMenu = MyInfoMenuItem(MenuEnums.GIFT_MENU, this)
    /**
     * Visibility and scheme are read only once, when the view model is built, with false as the
     * default if the key is missing. A later change to these preferences shows only in a new
     * instance.
     */
    val vipMenu = MyInfoMenuItem(MenuEnums.VIP_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_vip_menu", false))
        scheme = myInfoMenuManager.getString("vip_menu_scheme")
    }

    val teamVipMenu = MyInfoMenuItem(MenuEnums.TEAM_VIP_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_team_vip_menu", false))
        scheme = myInfoMenuManager.getString("team_vip_menu_scheme")
    }

    val shareMenu = MyInfoMenuItem(MenuEnums.SHARE_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_share_menu", false))
        scheme = myInfoMenuManager.getString("idus_share_menu_scheme")
    }

    /**
     * Only visibility is read from preferences for this item. Its scheme is left unset here.
     */
    val brireToMenu = MyInfoMenuItem(MenuEnums.GIFT_POINT_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_gift_point_menu", false))
    }

    val attendanceEventMenu = MyInfoMenuItem(MenuEnums.ATTENDANCE_EVENT_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_attendance_event_menu", false))
        scheme = myInfoMenuManager.getString("attendance_event_menu_scheme")
    }

    val artistCatMenu = MyInfoMenuItem(MenuEnums.ARTIST_CAT_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_artist_cat_menu", false))
        scheme = myInfoMenuManager.getString("artist_cat_menu_scheme")
    }

    val inviteFriendMenu = MyInfoMenuItem(MenuEnums.INVITE_FRIEND_MENU, this)
    val noticeMenu = MyInfoMenuItem(MenuEnums.NOTICE_MENU, this)
    val eventMenu = MyInfoMenuItem(MenuEnums.EVENT_MENU, this)
    val fqaAndCsMenu = MyInfoMenuItem(MenuEnums.FQA_AND_CS_MENU, this)
    val aboutMenu = MyInfoMenuItem(MenuEnums.ABOUT_MENU, this)
    /**
     * The scheme comes from a key that holds a URL rather than a scheme key.
     */
    val bulkOrderInquiryMenu = MyInfoMenuItem(MenuEnums.BULK_ORDER_INQUIRY_MENU, this).apply {
        visible.set(myInfoMenuManager.preferences.getBoolean("is_show_bulk_order_inquiry_menu", false))
        scheme = myInfoMenuManager.getString("bulk_order_inquiry_url")
    }

    interface Listener {}

    /**
     * Null until a successful userEvent result, and set back to null while that call is loading or
     * after it fails.
     */
    val offer: ObservableField<OfferState?> = ObservableField()
    /**
     * Starts with a TooltipState2 instance instead of null, so the get()?. calls in refreshAll
     * find an object unless one is replaced.
     */
    val reviewRewardTooltip: ObservableField<TooltipState2?> = ObservableField(TooltipState2(this))
    val giftCardMenu = MyInfoMenuItem(MenuEnums.GIFT_CARD_MENU, this)

    /**
     * Reloads the whole screen. The guest flag and badges are set at once from local data, then
     * each use case fills its own fields as its callback arrives.
     */
    fun refreshAll() {

        // check if auth user.
        val user = UserSession.getInstance().userInfo

        // A missing user, or a missing uuid, gives an empty string, and so does any exception
        // thrown while reading it.
        val adUUID = try {
            user?.uuid ?: ""
        } catch (e: Exception) {
            ""
        }
        // A session counts as a guest if the uuid is empty or equals the fixed UUID literal. For
        // example, with no user logged in adUUID is "", so isGuest becomes true.
        viewState.isGuest.set(adUUID == "" || adUUID == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")


        // Two badge rules are used. Gift, artist cat and gift card show a badge while their enable
        // flag is true and their "new" flag is still true, which is the default when unset. The
        // dated menus instead ask isNewBadge with a date key and a seen key, and their click
        // handlers write the date key's string into the seen key.
        with(myInfoMenuManager.preferences) {
            // hasBadge
            giftMenu.hasBadge.set(getBoolean("enable_idus_gift_icon", false) && getBoolean("idus_gift_icon_new", true))
            vipMenu.hasBadge.set(
                getBoolean("enable_idus_vip_club_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_vip_club_icon", "idus_vip_club_icon_new")
            )
            teamVipMenu.hasBadge.set(
                getBoolean("enable_idus_team_vip_club_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_team_vip_club_icon", "idus_team_vip_club_icon_new")
            )
            shareMenu.hasBadge.set(
                getBoolean("enable_idus_share_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_share_icon", "idus_share_icon_new")
            )

            brireToMenu.hasBadge.set(
                getBoolean("enable_idus_gift_point_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_gift_point_icon", "idus_gift_point_icon_new")
            )
            attendanceEventMenu.hasBadge.set(
                getBoolean("enable_idus_attendance_event_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_attendance_event_icon", "idus_attendance_event_new")
            )
            artistCatMenu.hasBadge.set(
                getBoolean("enable_idus_artist_cat_club_icon", false)
                        && getBoolean("idus_artist_cat_club_icon_new", true)
            )
            inviteFriendMenu.hasBadge.set(
                getBoolean("enable_idus_referral_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_referral_icon", "idus_referral_icon_new")
            )
            noticeMenu.hasBadge.set(
                getBoolean("enable_idus_notice_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_notice_icon", "idus_notice_icon_new")
            )
            eventMenu.hasBadge.set(
                getBoolean("enable_idus_event_icon", false)
                        && myInfoMenuManager.isNewBadge("date_idus_event_icon", "idus_event_icon_new")
            )
            // One key serves as both the enable flag and the badge flag. The click handler turns
            // it off.
            bulkOrderInquiryMenu.hasBadge.set(getBoolean("enable_bulk_order_inquiry_icon_new", false))

            // Unlike the gift flags, the recent "new" flag defaults to false, so this icon shows
            // only if the flag was stored as true.
            val ischecked = getBoolean("enable_idus_recent_icon", false) && getBoolean("idus_recent_icon_new", false)
            viewState.recentIconVisible.set(ischecked)
            giftCardMenu.hasBadge.set(getBoolean("enable_idus_gift_card_icon", false) && getBoolean("idus_gift_card_icon_new", true))
        }

        // for Side Menu
        useCaseGroup.myInfo.execute(disposables) {
            when (it) {
                is ApiResult.Success -> {
                    val sideMenu = it.data
                    val user = sideMenu.user
                    // If the response has no user, the profile and labels keep their old values,
                    // but the network status still becomes SUCCESS.
                    if (user != null) {
                        // buildUrl may return null, which is why userImage gets ?: "" when the
                        // state is built.
                        val userImage = ImageUrlBuilder.buildUrl(user.userImage?: "", ImageResolution.NORMAL)
                        val gradeName = user.gradeIdx?.name ?: ""
                        // Maps the grade name to a badge drawable. For example, "GOLD" gives
                        // img_grade_04, while a null grade (name "") or any unknown name gives
                        // img_grade_01.
                        val profileImageRes = when(gradeName) {
                            "BEAR" -> R.drawable.img_grade_02
                            "SILVER" -> R.drawable.img_grade_03
                            "GOLD" -> R.drawable.img_grade_04
                            else -> R.drawable.img_grade_01
                        }
                        val profileImage = DrawableLoader.getDrawable(drawableProvider.context, profileImageRes)
                        // VIP status comes from the session singleton, not from this response.
                        val isVip = UserSession.getInstance().userInfo?.isVip.orFalse()
                        val point = stringProvider.format(user.point?: "")
                        val dorveZo = stringProvider.format(user.dorveZo?: "")
                        // draw top profile
                        userInfo.set(
                            MyInfoUserState(
                                userImage ?: "",
                                profileImage,
                                user.gradeName ?: "",
                                user.name ?: "",
                                isVip,
                                point,
                                dorveZo,
                                user.countCoupon ?: "",
                                this
                            )
                        )

                        val friendsMessage = sideMenu.friends?.message ?: ""
                        // The friends message may contain HTML. Calling toString on the parsed
                        // result drops the spans, so the label gets plain text. The branch for API
                        // 24 and above calls tw1.e, and older devices use Html.fromHtml.
                        inviteFriendMenu.label.set(
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tw1.e(friendsMessage)
                            } else {
                                Html.fromHtml(friendsMessage)
                            }).toString()
                        )

                        vipMenu.label.set(sideMenu.vip?.message ?: "")
                        teamVipMenu.label.set(sideMenu.teamVip?.message ?: "")
                        brireToMenu.label.set(sideMenu.shoppingSupportPoint?.message ?:"")
                        artistCatMenu.label.set(sideMenu.artistCat?.message ?: "")
                    }
                    viewState.networkStatus.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Failure -> {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    // Failures go to the error reporter as a pair of the error and false. Loading
                    // results change nothing.
                    errorReporterProvider.get().report(Pair(it.error, false))
                }
                else -> Unit
            }
        }

        // review reward tooltip
        useCaseGroup.reviewRewardTooltip.execute(disposables) {
            when (it) {
                is ApiResult.Success -> {
                    val reviewRewardLabel = it.data.reviewRewardLabel ?: ""
                    if (reviewRewardLabel.isNotEmpty()) {
                        reviewRewardTooltip.get()?.text?.set(reviewRewardLabel)
                        tooltipManager.tooltip = reviewRewardTooltip.get()
                        reviewRewardTooltip.get()?.isVisible?.set(true)
                        tooltipManager.timer.value.start()
                    } else {
                        reviewRewardTooltip.get()?.text?.set("")
                        tooltipManager.tooltip = reviewRewardTooltip.get()
                        tooltipManager.dismiss()
                    }
                }
                else -> Unit
            }
        }

        // userEvent(offer)
        useCaseGroup.userEvent.execute {
            when (it) {
                is ApiResult.Success -> with(it.data) {
                    // Missing fields fall back to 0L, empty strings, UNKNOWN types and the NONE
                    // consume type, so OfferState always gets non-null values.
                    offer.set(OfferState(
                        id = id ?: 0L,
                        linkAppScheme = linkAppScheme.orEmpty(),
                        title = title.orEmpty(),
                        linkedTextLabel = linkedTextLabel.orEmpty(),
                        imageUrl = imageUrl.orEmpty(),
                        type = type ?: UserEventType.UNKNOWN,
                        actionType = actionType ?: ActionType.UNKNOWN,
                        consumeType = consumeType ?: ConsumeType.NONE,
                        listener = this@MyInformationViewModel
                    ))

                    // Logs a background event for the offer banner, using the offer id as a string
                    // and the offer type name as a property.
                    offer.get()?.run {
                        KinesisLogger.logEventBuilder(
                            pageName = PageName.my_page,
                            eventName = EventName.BG,
                            objectType = ObjectType.offer_id,
                            objectName = id.toString(),
                            section = Section.offer_banner,
                            stringProps = android.support.v4.media.session.a_2.d(PropertyKey.offer_type, type.name)
                        )
                    }

                    // Only offers whose consume type is SHOW are consumed here, as soon as they
                    // are shown. Other consume types are not consumed in this callback.
                    if (offer.get()?.consumeType == ConsumeType.SHOW) consumeOffer()
                    viewState.userEventVisible.set(true)
                }
                is ApiResult.Loading -> {
                    // Clearing the offer while loading means a stale offer is never shown during a
                    // reload.
                    viewState.userEventVisible.set(false)
                    offer.set(null)
                }
                is ApiResult.Failure -> {
                    viewState.userEventVisible.set(false)
                    offer.set(null)
                    ErrorLogger.log(it.error)
                }
            }
        }

        // signUpBenefit image
        if (viewState.isGuest.get()) {
            useCaseGroup.signUpBenefit.execute(disposables) {
                when (it) {
                    is ApiResult.Success -> {
                        viewState.signUpBenefitImage.set(it.data.userInfoImage ?: "")
                    }
                    is ApiResult.Failure -> ErrorLogger.log(it.error)
                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Handles taps that arrive as events. Events that are not LogEvent return at once, so the
     * TooltipEvent branches are reached only if those types also implement LogEvent. Guests get
     * LoginRequired for gift, gift card and referral, and in those cases their badges stay
     * unchanged.
     */
    override fun onBeforeEntityUpdated(event: app.result5.UiEvent) {
        if (event !is LogEvent) return
        val preferences = myInfoMenuManager.preferences
        when (event) {
            is MyInfoLogEvents.Gift -> {
                if (viewState.isGuest.get()) {
                    emit(MyInfoAction.LoginRequired)
                    return
                }

                if (preferences.getBoolean("enable_idus_gift_icon", false)
                    && preferences.getBoolean("idus_gift_icon_new", true)
                ) {
                    // Turning the boolean off hides the gift badge on the next refreshAll.
                    preferences.putBoolean("idus_gift_icon_new", false)
                }
                emit(MyInfoAction.Gift)
            }
            // Matched by equality rather than by type, so GiftCard is a single object value.
            MyInfoLogEvents.GiftCard -> {
                if (viewState.isGuest.get()) {
                    emit(MyInfoAction.LoginRequired)
                    return
                }
                if (preferences.getBoolean("enable_idus_gift_card_icon", false) && preferences.getBoolean("idus_gift_card_icon_new", true)
                ) {
                    preferences.putBoolean("idus_gift_card_icon_new", false)
                }
                emit(MyInfoAction.GiftCard)
            }
            is MyInfoLogEvents.Share -> {
                // Emits no action. It only marks the share badge as seen, and only when the event
                // has a non-empty url.
                if (event.url.isNotEmpty()
                    && preferences.getBoolean("enable_idus_share_icon", false)
                    && myInfoMenuManager.isNewBadge("date_idus_share_icon", "idus_share_icon_new")
                ) {
                    // Stores the date key's current string under the seen key. This is what
                    // isNewBadge in refreshAll is asked about next time.
                    preferences.putString("idus_share_icon_new", myInfoMenuManager.getString("date_idus_share_icon"))
                }
            }
            is MyInfoLogEvents.BrireTo -> {
                if (preferences.getBoolean("enable_idus_gift_point_icon", false)
                    && myInfoMenuManager.isNewBadge("date_idus_gift_point_icon", "idus_gift_point_icon_new")
                ) {
                    preferences.putString("idus_gift_point_icon_new", myInfoMenuManager.getString("date_idus_gift_point_icon"))
                }
            }
            is MyInfoLogEvents.Attendance -> {
                if (preferences.getBoolean("enable_idus_attendance_event_icon", false)
                    && myInfoMenuManager.isNewBadge("date_idus_attendance_event_icon", "idus_attendance_event_new")
                ) {
                    preferences.putString("idus_attendance_event_new", myInfoMenuManager.getString("date_idus_attendance_event_icon"))
                }
            }
            is MyInfoLogEvents.ArtistCat -> {
                // Clears the badge flag on every tap, without checking the enable flag first.
                preferences.putBoolean("idus_artist_cat_club_icon_new", false)
            }
            is MyInfoLogEvents.Referral -> {
                if (viewState.isGuest.get()) {
                    emit(MyInfoAction.LoginRequired)
                    return
                }
                if (preferences.getBoolean("enable_idus_referral_icon", false)
                    && myInfoMenuManager.isNewBadge("date_idus_referral_icon", "idus_referral_icon_new")
                ) {
                    preferences.putString("idus_referral_icon_new", myInfoMenuManager.getString("date_idus_referral_icon"))
                }
                emit(MyInfoAction.Referral)
            }
            is MyInfoLogEvents.Notice -> {
                if (preferences.getBoolean("enable_idus_notice_icon", false)
                    && myInfoMenuManager.isNewBadge("date_idus_notice_icon", "idus_notice_icon_new")
                ) {
                    preferences.putString("idus_notice_icon_new", myInfoMenuManager.getString("date_idus_notice_icon"))
                }
                emit(MyInfoAction.Notice)
            }
            is MyInfoLogEvents.Event -> {
                if (preferences.getBoolean("enable_idus_event_icon", false)
                    && myInfoMenuManager.isNewBadge("date_idus_event_icon", "idus_event_icon_new")
                ) {
                    preferences.putString("idus_event_icon_new", myInfoMenuManager.getString("date_idus_event_icon"))
                }
                emit(MyInfoAction.Event)
            }
            is MyInfoLogEvents.Membership -> {
                // A non-empty url opens at once as a Link and leaves the badge untouched. Without
                // a url, logged-in users trigger the membership call, and guests get
                // MembershipNone, whereas TeamVip sends guests LoginRequired.
                if (event.url.isNullOrEmpty().not()) {
                    emit(MyInfoAction.Link(event.url.orEmpty()))
                } else {
                    if (viewState.isGuest.get().not()) {
                        useCaseGroup.membership.execute(disposables) {
                            when (it) {
                                is ApiResult.Success -> {
                                    if (myInfoMenuManager.preferences.getBoolean("enable_idus_vip_club_icon", false)
                                        && myInfoMenuManager.isNewBadge("date_idus_vip_club_icon", "idus_vip_club_icon_new")
                                    ) {
                                        myInfoMenuManager.preferences.putString("idus_vip_club_icon_new", myInfoMenuManager.getString("date_idus_vip_club_icon"))
                                    }

                                    // The boolean result picks the action: true gives
                                    // MembershipVip and false gives MembershipNone.
                                    emit(if (it.data) MyInfoAction.MembershipVip else MyInfoAction.MembershipNone)
                                }
                                is ApiResult.Failure -> errorReporterProvider.get().report(Pair(it.error, false))
                                else -> Unit
                            }
                        }
                    } else {
                        emit(MyInfoAction.MembershipNone)
                    }
                }
            }
            is MyInfoLogEvents.TeamVip -> {
                if (event.url.isNullOrEmpty().not()) {
                    emit(MyInfoAction.Link(event.url.orEmpty()))
                } else {
                    if (viewState.isGuest.get().not()) {
                        useCaseGroup.teamVip.execute(disposables) {
                            when (it) {
                                is ApiResult.Success -> {
                                    if (myInfoMenuManager.preferences.getBoolean("enable_idus_team_vip_club_icon", false)
                                        && myInfoMenuManager.isNewBadge("date_idus_team_vip_club_icon", "idus_team_vip_club_icon_new")
                                    ) {
                                        myInfoMenuManager.preferences
                                            .putString("idus_team_vip_club_icon_new", myInfoMenuManager.getString("date_idus_team_vip_club_icon"))
                                    }

                                    // If the response has no appScheme, no action is emitted,
                                    // although the badge has already been marked as seen.
                                    it.data.appScheme?.let { url ->
                                        emit(MyInfoAction.Link(url))
                                    }
                                }
                                is ApiResult.Failure -> errorReporterProvider.get().report(Pair(it.error, false))
                                else -> Unit
                            }
                        }
                    } else {
                        emit(MyInfoAction.LoginRequired)
                    }
                }
            }

            is MyInfoLogEvents.RecentlyViewed -> {
                preferences.putBoolean("idus_recent_icon_new", false)
            }
            is MyInfoLogEvents.BulkOrderInquiry -> {
                // The same key that enables the badge is set to false, so the badge stays hidden
                // on later refreshes.
                if (preferences.getBoolean("enable_bulk_order_inquiry_icon_new", false))
                    preferences.putBoolean("enable_bulk_order_inquiry_icon_new", false)
            }
            is TooltipEvent.Reset -> {
                // Reset and Dismiss both close the current tooltip in the same way.
                tooltipManager.dismiss()
            }

            is TooltipEvent.Dismiss -> {
                tooltipManager.dismiss()
            }
        }
    }

    /**
     * Does nothing when no offer is set. Otherwise it sends the offer's id, type and consume type,
     * and the empty callback discards the result.
     */
    fun consumeOffer() {
        offer.get()?.let { useCaseGroup.offer.consume(it.id, it.type, it.consumeType) { } }
    }

    /**
     * On success the banner area is made visible and each banner becomes an AdBannerItem, with
     * null fields replaced by "". Loading and failure hide the banner area.
     */
    fun loadAdBanner() {
        useCaseGroup.adBanner.execute {
            when(it) {
                is ApiResult.Success -> {
                    val adBanner: List<ShowroomBanner> = it.data
                    viewState.adBannerVisible.set(true)
                    emit(MyInfoAction.AdBanners(adBanner.map { item ->
                        AdBannerItem(
                            item.id ?: "",
                            item.target ?: "",
                            item.bannerUrl ?: "",
                            item.adBgColor ?: "",
                            this
                        )
                    }))
                }

                is ApiResult.Loading -> viewState.adBannerVisible.set(false)
                is ApiResult.Failure -> {
                    viewState.adBannerVisible.set(false)
                    ErrorLogger.log(it.error)
                }
            }
        }
    }

    /**
     * The outer recentlyViewedLoading indicator is shown before the call starts.
     */
    fun loadRecentlyViewProduct() {

        LoadingIndicator.show(viewState.recentlyViewedLoading)

        useCaseGroup.recentlyViewed.execute() {
            when(it) {
                is ApiResult.Success -> {
                    val products = it.data
                    LoadingIndicator.show(viewState.recentProductsLoading)
                    LoadingIndicator.show(viewState.recentProductsPlaceholder)
                    // Items keep their 0-based list index. The thumbnail URL falls back to "" when
                    // buildUrl returns null.
                    val recentProducts = products.mapIndexed { index, item ->
                        RecentProductItem(
                            index,
                            item.uuid ,
                            ImageUrlBuilder.buildUrl(item.thumbImageUrl, ImageResolution.NORMAL)?: "",
                            item.name ,
                            item.logProperty?: "",
                            this
                        )
                    }

                    emit(MyInfoAction.RecentProducts(recentProducts))

                    // impression positions are 1-based
                    val impressions = recentProducts.mapIndexed { index, product ->
                        JSONObject().apply {
                            // With two products, the first gets position 1 and the second gets
                            // position 2.
                            put(PropertyKey.position.name, index + 1)
                            put(PropertyKey.product_uuid.name, product.uuid)
                            put(PropertyKey.product_log_detail.name, product.logDetail)
                        }
                    }
                    val eventBuilder = KinesisEvent.Builder()
                    eventBuilder.pageName(PageName.my_page)
                    eventBuilder.section = Section.recent_viewed
                    // Sends one impression entry per product to the impression logger, tagged with
                    // the page and the recent_viewed section.
                    logService.impressionLogger.value.logImpressions(
                        impressions,
                        EventBuilders.build(eventBuilder, EventName.IMPRESSION, eventBuilder),
                        true
                    )


                }
                is ApiResult.Loading -> with(viewState) {
                    // While loading, the loading indicator is shown and the placeholder is hidden.
                    LoadingIndicator.show(recentProductsLoading)
                    LoadingIndicator.hide(recentProductsPlaceholder)
                }
                is ApiResult.Failure -> {
                    with(viewState) {
                        // On failure both indicators are hidden, so the section shows neither
                        // loading nor placeholder.
                        LoadingIndicator.hide(recentProductsLoading)
                        LoadingIndicator.hide(recentProductsPlaceholder)
                    }
                    ErrorLogger.log(it.error)
                }
            }
            // This runs after every callback, including Loading, so the outer indicator is hidden
            // as soon as the first result arrives.
            LoadingIndicator.hide(viewState.recentlyViewedLoading)
        }
    }

    override fun onCleared() {
        // Disposes every subscription that was registered with disposables, so their callbacks
        // stop once the view model is cleared.
        disposables.dispose()
    }
}
