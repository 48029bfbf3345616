/*
 * Builds and drives the user-info screen. It fetches the user's profile through a use case, merges
 * the response with the session's cached user into an ordered list of row items, and emits
 * one-shot UI events for the view to handle. Row items get this view model as their listener, and
 * onBeforeEntityUpdated turns incoming actions into events. Edit methods check input, send changes
 * through use cases, and on success updateUserData pushes the session user and reloads the list.
 * Each request sets networkStatus to LOADING and then to SUCCESS or FAILURE, and subscriptions are
 * gathered in one CompositeDisposable.
 */
package kr.zalnobex.me.idus.presentation.userinfo.viewmodel

import callback.ProfileImageCallback

import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.common.util.TextUtils2
import kr.zalnobex.me.idus.presentation.signout.manager.SignOutManager
import kr.zalnobex.me.idus.presentation.userinfo.item.centered.UserInfoCenteredItemType
import kr.zalnobex.me.idus.presentation.userinfo.item.editable.UserInfoEditableItemType
import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType

import base.BaseViewModel
import entity.Action
import resource.ResourceProvider
import user.session.UserSession as UserInfoManager
import status.LoadingStatusHolder
import bus.EventBus
import event.AnalyticsEvent
import banner.AnniversaryBannerData
import log.LogService
import contract.UserInfoAction
import contract.UserInfoEvent
import usecase.ClearCachedImagesTask
import usecase.UserInfoUseCase
import resource.Resource
import profile.ProfileImageItem
import fixed.FixedItem
import editable.EditableItem
import header.SectionHeaderItem
import anniversary.AnniversaryBannerItem
import centered.CenteredItem
import divider.DividerItem

/**
 * Session state comes from the UserInfoManager singleton rather than the constructor, so every
 * method reads and changes the same shared user object.
 */
class UserInfoViewModel(
    private val useCase: UserInfoUseCase,
    private val resourceProvider: ResourceProvider,
    private val signOutManager: SignOutManager,
    private val logService: LogService
) : BaseViewModel() {

    /**
     * One status holder is shared by all requests, so whichever request finishes last decides the
     * visible loading state. The argument 1 is passed through as it stands.
     */
    val networkStatus = LoadingStatusHolder(1)

    /**
     * The use cases that are handed this composite add their subscriptions to it, which ties their
     * lifetime to this view model.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once, so the log service sees each registration.
        logService.register(this)
    }

    override fun onCleared() {
        // Disposing stops pending callbacks, so a request that finishes after the screen is gone
        // can no longer emit events or change networkStatus.
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityUpdated(action: Action) {
        // This step only turns actions into events and changes no state. The phone editor receives
        // the action's value. The image picker gets a ProfileImageCallback that wraps this view
        // model. Any action not listed here falls through the when and is ignored.
        when (action) {
            is UserInfoAction.EditNickname -> emit(UserInfoEvent.ShowNicknameEditor)
            is UserInfoAction.EditEmail -> emit(UserInfoEvent.ShowEmailEditor)
            is UserInfoAction.EditPhoneNumber -> {
                emit(UserInfoEvent.ShowPhoneNumberEditor(action.value))
            }

            is UserInfoAction.EditBirthday -> emit(UserInfoEvent.ShowBirthdayPicker)
            is UserInfoAction.ClickBanner -> emit(UserInfoEvent.ShowBanner(action.value))
            is UserInfoAction.ChangeProfileImage -> emit(
                UserInfoEvent.ShowImagePicker(
                    ProfileImageCallback(this)
                )
            )

            is UserInfoAction.ClickAddressManagement -> emit(UserInfoEvent.OpenAddressManagement)
            is UserInfoAction.ClickCreditCard -> emit(UserInfoEvent.OpenCreditCardManagement)
            is UserInfoAction.ClickRefundAccount -> emit(UserInfoEvent.OpenRefundAccount)
            is UserInfoAction.ClickNotification -> emit(UserInfoEvent.OpenNotificationSettings)
            is UserInfoAction.ClickClearCache -> emit(UserInfoEvent.ClearCachedImages)
            is UserInfoAction.ClickSignOut -> emit(UserInfoEvent.SignOut)
        }
    }

    fun loadUserInfo() {
        // loadUserInfo is also called at the end of each successful updateUserData, so it serves
        // both the first load and every refresh after an edit.
        networkStatus.status.change(NetworkStatus.LOADING)
        useCase.getUserInfoUseCase.execute(compositeDisposable = compositeDisposable) {
            // This status is set as soon as any result arrives, before its type is checked. Errors
            // are then reported through handleError, not through a FAILURE status.
            networkStatus.status.change(NetworkStatus.SUCCESS)
            when (it) {
                is Resource.Success -> {
                    val response = it.data
                    val items = mutableListOf<Any>()
                    // Rows are built only when the session holds a user. With no session user, an
                    // empty list is still emitted below, which clears the screen. The profile
                    // image URL comes from the session, not from the response.
                    UserInfoManager.instance().userInfo?.let { userInfo ->
                        items += ProfileImageItem(this@UserInfoViewModel, userInfo.pictureInfo?.url.orEmpty())

                        items += FixedItem(
                            type = UserInfoFixedItemType.NICKNAME,
                            title = resourceProvider.getString(2132018191),
                            value = response.user?.nickname.orEmpty(),
                            listener = this@UserInfoViewModel
                        )
                        items += EditableItem(
                            type = UserInfoEditableItemType.EMAIL,
                            title = resourceProvider.getString(2132018016),
                            value = response.user?.email.orEmpty(),
                            subValue = resourceProvider.getString(2132018218),
                            listener = this@UserInfoViewModel
                        )

                        // An empty phone number shows placeholder text as its value and a
                        // different sub-label. For example, "" produces the placeholder pair,
                        // while "010..." shows the number with the same sub-label as the email
                        // row.
                        val phoneNumber = response.user?.phoneNumber.orEmpty()
                        items += EditableItem(
                            type = UserInfoEditableItemType.PHONE,
                            title = resourceProvider.getString(2132019103),
                            value = phoneNumber.ifEmpty { resourceProvider.getString(2132018139) },
                            subValue = if (phoneNumber.isEmpty()) resourceProvider.getString(2132018172)
                            else resourceProvider.getString(2132018218),
                            listener = this@UserInfoViewModel
                        )

                        items += SectionHeaderItem(resourceProvider.getString(2132018146))

                        // The birthday row uses the same empty-value rule as the phone row, with
                        // its own placeholder text.
                        val birthday = response.user?.birthday.orEmpty()
                        items += EditableItem(
                            type = UserInfoEditableItemType.BIRTHDAY,
                            title = resourceProvider.getString(2132017275),
                            value = birthday.ifEmpty { resourceProvider.getString(2132018698) },
                            subValue = if (birthday.isEmpty()) resourceProvider.getString(2132018172)
                            else resourceProvider.getString(2132018218),
                            listener = this@UserInfoViewModel
                        )

                        val banners = response.anniversaryBanners
                        // Only the first banner is shown. A null or empty list adds no banner row,
                        // and the next row follows directly.
                        if (!banners.isNullOrEmpty()) {
                            val firstBanner = banners[0]
                            val bannerData = AnniversaryBannerData(
                                title = TextUtils2.toCharSequence(firstBanner.title, ""),
                                subTitle = TextUtils2.toCharSequence(firstBanner.subtitle, ""),
                                linkUrl = firstBanner.linkUrl.orEmpty(),
                                imageUrl = firstBanner.imageUrl.orEmpty(),
                                colorCode = firstBanner.colorCode.orEmpty(),
                                listener = this@UserInfoViewModel
                            )
                            items += AnniversaryBannerItem(bannerData)
                        }

                        // A server message adds an extra section header only when its text is
                        // non-null and non-empty.
                        response.message?.text?.let { text ->
                            if (text.isNotEmpty()) {
                                items += SectionHeaderItem(text)
                            }
                        }

                        // The rows from here on do not depend on the response, so they always
                        // appear in this order whenever a session user exists.
                        items += FixedItem(
                            UserInfoFixedItemType.ADDRESS_MANAGEMENT,
                            resourceProvider.getString(2132019401),
                            listener = this@UserInfoViewModel
                        )
                        items += FixedItem(
                            UserInfoFixedItemType.CREDIT_CARD_MANAGEMENT,
                            resourceProvider.getString(2132017835),
                            listener = this@UserInfoViewModel
                        )
                        items += FixedItem(
                            UserInfoFixedItemType.REFUND_ACCOUNT_MANAGEMENT,
                            resourceProvider.getString(2132018155),
                            showBadge = true,
                            listener = this@UserInfoViewModel
                        )
                        items += FixedItem(
                            UserInfoFixedItemType.NOTIFICATION_MANAGEMENT,
                            resourceProvider.getString(2132018302),
                            showBadge = true,
                            listener = this@UserInfoViewModel
                        )
                        items += CenteredItem(
                            type = UserInfoCenteredItemType.CLEAR_CACHED_IMAGES,
                            title = resourceProvider.getString(2132018187),
                            textColor = ContextCompat.getColor(resourceProvider.context, 2131100628),
                            hasBorder = false,
                            hasNewBadge = true,
                            listener = this@UserInfoViewModel
                        )
                        items += CenteredItem(
                            type = UserInfoCenteredItemType.LOGOUT,
                            title = resourceProvider.getString(2132018151),
                            textColor = ContextCompat.getColor(resourceProvider.context, 2131100560),
                            hasBorder = false,
                            hasNewBadge = false,
                            listener = this@UserInfoViewModel
                        )
                        items += CenteredItem(
                            type = UserInfoCenteredItemType.SIGN_OUT,
                            title = resourceProvider.getString(2132017896),
                            textColor = ContextCompat.getColor(resourceProvider.context, 2131099750),
                            hasBorder = true,
                            hasNewBadge = false,
                            listener = this@UserInfoViewModel
                        )
                        // The divider is always the last item, after the sign-out row.
                        items += DividerItem
                    }

                    emit(UserInfoEvent.ShowItems(items))
                }

                is Resource.Error -> {
                    // showDialog = true leaves error display to BaseViewModel's handleError.
                    handleError(it.throwable, showDialog = true)
                }

                else -> Unit
            }
        }
    }

    fun logout() {
        networkStatus.status.change(NetworkStatus.LOADING)
        // The callbacks run through signOutManager. This method only maps their outcome to status
        // and events.
        signOutManager.logout(
            compositeDisposable = compositeDisposable,
            onSuccess = {
                networkStatus.status.change(NetworkStatus.SUCCESS)
                emit(UserInfoEvent.LogoutComplete)
            },
            onError = { throwable ->
                networkStatus.status.change(NetworkStatus.FAILURE)
                val description = if (throwable is InternalServerException && !IDusCommonUtil.isEmpty(throwable.message)
                    || throwable is ConnectivityException
                ) {
                    // A ConnectivityException can have a null message, so the generic text is
                    // still the fallback here.
                    throwable.message
                        ?: resourceProvider.getString(2132017597)
                } else {
                    resourceProvider.getString(2132017597)
                }
                emit(UserInfoEvent.ShowToast(description))
            }
        )
    }

    /**
     * Returns false when the input is rejected locally, and true once the request has been sent.
     * The server's answer arrives later through events, not through this return value.
     */
    fun updateEmail(value: String): Boolean {
        if (value.isEmpty()) {
            emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017972)))
            return false
        }

        // Same as Java's String.split, which drops trailing empty parts
        val isValidEmail = try {
            // At least two non-empty-trailing parts around "@" count as valid. "a@b" gives 2 parts
            // and passes. "ab@" gives ["ab", ""], which drops to 1 part and fails. "@b" gives ["",
            // "b"] and passes.
            value.split("@").dropLastWhile { it.isEmpty() }.size > 1
        } catch (e: Exception) {
            false
        }

        if (isValidEmail.not()) {
            emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017984)))
            return false
        }

        networkStatus.status.change(NetworkStatus.LOADING)
        this.useCase.updateEmailUseCase.execute(value, compositeDisposable) {
            if (it is Resource.Success) {
                val response = it.data
                // A Success wrapper is not enough on its own; the response's result field must
                // also equal "success".
                if (response.result == "success") {
                    networkStatus.status.change(NetworkStatus.SUCCESS)
                    emit(UserInfoEvent.ShowToast(resourceProvider.getString(2132018153)))
                } else {
                    networkStatus.status.change(NetworkStatus.FAILURE)
                    // The server's own email status message is preferred. If it is missing, a
                    // generic snackbar is shown instead.
                    response.emailStatus?.message?.let { message ->
                        emit(UserInfoEvent.ShowToast(message))
                    } ?: emit(
                        UserInfoEvent.ShowSnackbar(
                            resourceProvider.getString(2132017983)
                        )
                    )
                }
            } else {
                networkStatus.status.change(NetworkStatus.FAILURE)
                emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017983)))
            }
        }
        return true
    }

    /**
     * The limit counts UTF-16 chars through length. A 21-char name is rejected with a snackbar
     * before any session or network work.
     */
    fun updateNickname(value: String): Boolean {
        if (value.isEmpty()) {
            emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017972)))
            return false
        }

        if (value.length > 20) {
            emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132018813)))
            return false
        }
        // The new nickname is written into the shared session user before the request.
        // updateUserData then sends that changed object, and the analytics event is posted only
        // after the server accepts it.
        UserInfoManager.instance().userInfo?.let { userInfo ->
            if (value != userInfo.nickname) {
                userInfo.nickname = value
                updateUserData {
                    EventBus.post(AnalyticsEvent(0))
                }
            }
            // Returns true even when the name did not change and nothing was sent. Returns false
            // only when there is no session user.
            return true
        }
        return false
    }

    /**
     * If there is no session user or the number is null or empty, the method returns silently,
     * with no event and no status change.
     */
    fun updatePhoneNumber(phoneNumber: String?, message: String?) {
        val userInfo = UserInfoManager.instance().userInfo ?: return
        if (phoneNumber.isNullOrEmpty()) {
            return
        }
        networkStatus.status.change(NetworkStatus.LOADING)
        useCase.updatePhoneNumberUseCase.execute(
            userId = userInfo.userId,
            phoneNumber = phoneNumber,
            onResult = {
                when (it) {
                    is Resource.Success -> {
                        networkStatus.status.change(NetworkStatus.SUCCESS)
                        // A caller-supplied message replaces the default success snackbar.
                        if (message != null) {
                            emit(UserInfoEvent.ShowToast(message))
                        } else {
                            emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132018141)))
                        }
                        // The session phone number is set only after both this request and the
                        // follow-up user-data update succeed, inside updateUserData's success
                        // callback.
                        updateUserData {
                            userInfo.phoneNumber = phoneNumber
                        }
                    }

                    is Resource.Loading -> {
                        // A Loading result from this use case is treated as finished. It sets
                        // SUCCESS and shows its own snackbar.
                        networkStatus.status.change(NetworkStatus.SUCCESS)
                        emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132018142)))
                    }

                    else -> {
                        networkStatus.status.change(NetworkStatus.FAILURE)
                        // For an Error, its throwable message is shown if present. Any other
                        // result, or a null message, shows the generic text.
                        emit(
                            UserInfoEvent.ShowSnackbar(
                                (it as? Resource.Error)?.throwable?.message
                                    ?: resourceProvider.getString(2132017983)
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * The shared session user is sent as it currently stands, so callers change it first. With no
     * session user, nothing happens and onSuccess never runs.
     */
    fun updateUserData(onSuccess: (() -> Unit)?) {
        val userInfo = UserInfoManager.instance().userInfo ?: return
        networkStatus.status.change(NetworkStatus.LOADING)
        this.useCase.updateUserDataUseCase.execute(userInfo, compositeDisposable) {
            if (it is Resource.Success) {
                networkStatus.status.change(NetworkStatus.SUCCESS)
                // The callback runs before the reload, so changes it makes to the session user
                // appear in the rebuilt rows.
                onSuccess?.invoke()
                // The reload sets LOADING again, so SUCCESS above is only brief.
                loadUserInfo()
            } else {
                networkStatus.status.change(NetworkStatus.FAILURE)
                emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017989)))
            }
        }
    }

    fun uploadProfileImage(filePath: String) {
        val userInfo = UserInfoManager.instance().userInfo ?: return
        networkStatus.status.change(NetworkStatus.LOADING)
        useCase.uploadProfileImageUseCase.execute(filePath) {
            when (it) {
                is Resource.Success -> {
                    networkStatus.status.change(NetworkStatus.SUCCESS)
                    val imageUrl = it.data
                    // Both URL fields are updated because loadUserInfo reads pictureInfo.url for
                    // the image row. type = "URL" is set alongside it, and only when pictureInfo
                    // already exists.
                    userInfo.profileImageUrl = imageUrl
                    userInfo.pictureInfo?.let { pictureInfo ->
                        pictureInfo.url = imageUrl
                        pictureInfo.type = "URL"
                    }
                    // Passing null means no extra step. The update still pushes the new image URL
                    // and reloads the list.
                    updateUserData(null)
                }

                else -> {
                    networkStatus.status.change(NetworkStatus.FAILURE)
                    emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017989)))
                }
            }
        }
    }

    fun clearCachedImages(onSuccess: () -> Unit) {
        networkStatus.status.change(NetworkStatus.LOADING)
        // The work runs on the IO scheduler and its result is observed on the main thread, so
        // status and events change on the UI thread. onSuccess is handed to ClearCachedImagesTask
        // instead of being called here.
        compositeDisposable.add(
            Completable.fromAction(ClearCachedImagesTask(onSuccess))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // On failure, FAILURE is set and a snackbar is emitted. The success consumer
                    // below sets SUCCESS only when the task completes normally.
                    networkStatus.status.change(NetworkStatus.FAILURE)
                    emit(UserInfoEvent.ShowSnackbar(resourceProvider.getString(2132017989)))
                }
                .subscribe { networkStatus.status.change(NetworkStatus.SUCCESS) }
        )
    }
}
