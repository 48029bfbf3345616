package profile.update

import app.account.AccountEvent
import app.account.ScreenEvent
import birthdayevent.BirthdayEvent
import app.account.session.AccountCleaner
import app.coupon.my.CouponStringProvider
import app.dralaza.NetworkStatusHolder as StatusHolder
import app.logging2.AppLog
import app.mypage.update.MyPageUpdateViewModel
import app.profile.SessionResultHandler
import app.session.UserSession
import app.viewmodel2.RefundAccountChangeObservables
import holder.ObjectHolder
import app.util.Result2
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserInfoUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserInfoUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.result5.UiEvent
import org.json.JSONObject
import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import resource.Resource
import app.callback3.Callback
import app.reporting2.UserDataLoader
import contract.UserInfoAction as UserInfoTap
import com.bumptech.glide.Glide
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.userinfo.UserInfoCenteredItemViewModel
import app.userinfo.description.UserInfoDescriptionItem
import app.userinfo.fixed.UserInfoFixedItemViewModel
import app.userinfo.footer.UserInfoFooterItem
import detail.DetailModel
import kr.zalnobex.me.idus.api.model.myinfo.user.UserInfoResponse
import kr.zalnobex.me.idus.presentation.userinfo.item.centered.UserInfoCenteredItemType
import kr.zalnobex.me.idus.presentation.userinfo.item.editable.UserInfoEditableItemType
import user.profile.item.UserInfoProfileItem
import userinfo.viewholder.ViewTypeItem
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateEmailUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UploadProfileImageUseCase
import kr.zalnobex.me.idus.presentation.userinfo.item.fixed.UserInfoFixedItemType
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserPictureInfo

class ProfileUpdateViewModel @AssistedInject constructor(
    val useCase: RefundAccountChangeObservables,
    val resourceProvider: CouponStringProvider,
    val logoutUseCase: AccountCleaner,
    @Assisted private val logService: MyPageUpdateViewModel
) : BaseEventViewModel() {

    val loadingState: StatusHolder = StatusHolder()
    val compositeDisposable = CompositeDisposable()

    fun updateProfile(onComplete: (() -> Unit)?) {
        // Without a signed-in user there is nothing to send, so the loading state is left
        // untouched.
        val user = UserSession.get().userInfo ?: return
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        // The user-info group's fourth slot (RefundAccountChangeObservables' user-info constructor).
        val source = useCase.fourth as UpdateUserInfoUseCase
        val callback = { resp: Any? -> onUpdateResult(resp, onComplete) }
        val params = LinkedHashMap<String, Any?>()
        params["uuid"] = user.uuid
        params["name"] = user.name
        params["artist_name"] = user.artistName
        params["birth"] = user.birth
        params["gender"] = user.gender
        val picture = user.userPicture
        val pictureJson = JSONObject()
        // A null picture still sends an empty JSON object under the picture key, not null.
        if (picture != null) {
            try {
                pictureJson.put("picType", picture.type)
                pictureJson.put("picPath", picture.path)
            } catch (e: Exception) {
                AppLog.error("UserInfoMapper", e)
            }
        }
        params["picture"] = pictureJson
        // Always sent as 0, whatever the stored user says.
        params["is_seller"] = 0
        AppLog.debug("UserInfoMapper", "getUpdateParam : $params")
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch UI state.
        // The use case runs the request on io, answers on the main thread and keeps the subscription in
        // compositeDisposable, so onCleared disposes it; its Resource answer goes on as the Result2 the handler reads.
        @Suppress("UNCHECKED_CAST")
        source.execute(params as Map<String, Any>, compositeDisposable) {
            callback(if (it is Resource.Success) Result2.Success(it.data) else Result2.Failure<Nothing>((it as Resource.Error).error))
        }
    }

    /**
     * The profile update's answer (moved here from app.response.ResponseHandler kind 5): on success the
     * caller's action runs before the profile is fetched again; a failure shows the app failure text.
     */
    private fun onUpdateResult(resp: Any?, onSuccess: (() -> Unit)?) {
        val result = resp as Result2<*>
        if (result is Result2.Success<*>) {
            loadingState.networkStatus.set(NetworkStatus.SUCCESS)
            onSuccess?.invoke()
            loadUserSession()
        } else {
            loadingState.networkStatus.set(NetworkStatus.FAILURE)
            val event = AccountEvent.Select(resourceProvider.getString(R.string.idEr_App_Failure))
            sendEvent(event)
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * The e-mail change result (app/userinfo/ui/UserInfoClickListener runs UpdateEmailUseCase - the use-case group's second slot -
     * and passes its result here). As the v1 user info VM's updateEmail: only the state "success" completes the change; a
     * rejection shows the server's e-mail status message when there is one, else the generic failure text.
     */
    fun onEmailChanged(result: Resource<UpdateEmailResponse>) {
        if (result is Resource.Success) {
            val response = result.data
            if (response.state == "success") {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(2132018153)))
            } else {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(AccountEvent.ShowMessage(response.items?.message ?: resourceProvider.getString(2132017983)))
            }
        } else {
            loadingState.networkStatus.set(NetworkStatus.FAILURE)
            sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(2132017983)))
        }
    }

    /** The logout dialog's success callback (app/userinfo/ui/DialogActionListener): loading done, the logout is reported. */
    fun onLogoutSuccess() {
        loadingState.networkStatus.set(NetworkStatus.SUCCESS)
        sendEvent(AccountEvent.Logout)
    }

    /** The logout dialog's failure callback: loading failed, the logout failure text is shown. */
    fun onLogoutFailure() {
        loadingState.networkStatus.set(NetworkStatus.FAILURE)
        sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(R.string.failure_logout)))
    }

    /**
     * Passes screen lifecycle and display events on as their matching AccountEvent, and ignores
     * any other event type.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ScreenEvent.OnClear -> sendEvent(AccountEvent.Clear)
            is ScreenEvent.OnClose -> sendEvent(AccountEvent.Close)
            is ScreenEvent.OnStart -> sendEvent(AccountEvent.Start)
            is ScreenEvent.OnCreate -> sendEvent(AccountEvent.Create)
            is ScreenEvent.OnStop -> sendEvent(AccountEvent.Stop)
            is ScreenEvent.OnPause -> sendEvent(AccountEvent.Pause)
            is ScreenEvent.OnResume -> sendEvent(AccountEvent.Resume)
            is ScreenEvent.OnSave -> sendEvent(AccountEvent.Save)
            is ScreenEvent.OnDestroy -> sendEvent(AccountEvent.Destroy)
            is ScreenEvent.ShowError -> sendEvent(AccountEvent.ShowError(entity.value))
            is ScreenEvent.ShowToast -> sendEvent(AccountEvent.ShowToast(entity.text))
            is ScreenEvent.ShowItem -> sendEvent(AccountEvent.ShowItem(ObjectHolder(this)))
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // Attached after the base observers are set up.
        logService.attach(this)
    }

    fun loadUserSession() {
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        // The user-info group's third slot; it asks for the signed-in user (session id and uuid) on io,
        // answers on the main thread and keeps the subscription in compositeDisposable.
        val source = useCase.third as GetUserInfoUseCase
        val callback = SessionResultHandler(16, this)
        source.execute(compositeDisposable) {
            if (it is Resource.Success) onUserInfoLoaded(it.data)
            callback(if (it is Resource.Success) Result2.Success(it.data) else Result2.Failure<Nothing>((it as Resource.Error).error))
        }
    }

    /**
     * The user info screen's streams (UserInfoActivity): on [viewEvents] what this view model emits, the AccountEvents
     * it reports and the ScreenEvents the list rows post; on entityEvents.uiEvent the editable rows' taps
     * (contract.UserInfoAction); each read as the screen's UserInfoAction.
     */
    val eventHolder = UserInfoEventHolder(
        listOf(
            UserInfoEventHolder.Source(viewEvents, true, ::toUserInfoAction),
            UserInfoEventHolder.Source(entityEvents.uiEvent, false, ::rowTapToUserInfoAction),
        )
    )

    /** What the edit dialog's confirm button ([updateUser]) applies; set with the dialog that is shown. */
    private var pendingUpdate: ((String?) -> Unit)? = null

    /** The rows' posted ScreenEvents (profile image, nickname and management rows) and the reported AccountEvents. */
    private fun toUserInfoAction(event: Any): UserInfoAction? = when (event) {
        is UserInfoAction -> event
        ScreenEvent.OnClose, AccountEvent.Close -> UserInfoAction.UpdateProfileImage
        ScreenEvent.OnStart, AccountEvent.Start -> UserInfoAction.AddressManagement
        ScreenEvent.OnPause, AccountEvent.Pause -> UserInfoAction.CreditCardManagement
        ScreenEvent.OnSave, AccountEvent.Save -> UserInfoAction.RefundManagement
        ScreenEvent.OnDestroy, AccountEvent.Destroy -> UserInfoAction.NotificationManagement
        is ScreenEvent.ShowToast -> UserInfoAction.Nickname
        is AccountEvent.ShowToast -> UserInfoAction.ShowToastMessage(event.text)
        is AccountEvent.ShowMessage -> UserInfoAction.ShowToastMessage(event.message)
        is AccountEvent.Select -> UserInfoAction.ShowNetworkError(event.value)
        is AccountEvent.ShowError -> UserInfoAction.ShowNetworkError(event.value)
        AccountEvent.Logout -> UserInfoAction.Terminate
        // The birthday dialog saved a birthday: the user info is loaded again.
        BirthdayEvent.Updated -> {
            loadUserInfo()
            null
        }
        else -> null
    }

    /** The editable rows' taps: the e-mail and phone number open the edit dialog, the others their editor or screen. */
    private fun rowTapToUserInfoAction(event: Any): UserInfoAction? = when (event) {
        is UserInfoTap.EditEmail -> {
            pendingUpdate = ::updateEmail
            UserInfoAction.DisplayUpdateDialog(
                resourceProvider.getString(R.string.id_025_email), "", InputEditTextModel(event.value, KeyboardType.EMAIL)
            )
        }
        is UserInfoTap.EditPhoneNumber -> {
            pendingUpdate = ::updatePhoneNumber
            UserInfoAction.DisplayUpdateDialog(
                resourceProvider.getString(R.string.id_272_insertPhoneNumber1), "",
                // An empty number's row shows the placeholder: the input then starts empty.
                InputEditTextModel(event.value.takeUnless { it == resourceProvider.getString(R.string.user_info_phone_placeholder) }, KeyboardType.PHONE)
            )
        }
        UserInfoTap.EditNickname -> UserInfoAction.EditOption(UserInfoFixedItemType.NICKNAME)
        UserInfoTap.EditBirthday -> UserInfoAction.CheckBirthDay()
        UserInfoTap.ChangeProfileImage -> UserInfoAction.UpdateProfileImage
        UserInfoTap.ClickAddressManagement -> UserInfoAction.AddressManagement
        UserInfoTap.ClickCreditCard -> UserInfoAction.CreditCardManagement
        UserInfoTap.ClickRefundAccount -> UserInfoAction.RefundManagement
        UserInfoTap.ClickNotification -> UserInfoAction.NotificationManagement
        ScreenEvent.Logout -> UserInfoAction.Logout
        ScreenEvent.SignOut -> UserInfoAction.SignOut
        ScreenEvent.ClearCachedImages, UserInfoTap.ClickClearCache -> {
            clearCachedImages()
            null
        }
        else -> null
    }

    /**
     * The cache row: clears the image loader's disk cache on the io scheduler (it may not run on the main thread); a
     * failure shows the app failure text. The subscription is kept in compositeDisposable.
     */
    fun clearCachedImages() {
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        compositeDisposable.add(
            Completable.fromAction { Glide.get(resourceProvider.context).clearDiskCache() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadingState.networkStatus.set(NetworkStatus.SUCCESS) }) {
                    loadingState.networkStatus.set(NetworkStatus.FAILURE)
                    sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(R.string.idEr_App_Failure)))
                }
        )
    }

    /** The user info list's rows (UserInfoActivity's adapter shows them), built from each loaded user info. */
    val userInfoRows = MutableLiveData<List<ViewTypeItem>>()

    /**
     * Reloads the user info (on return from a management screen) and rebuilds the rows from the answer; a failure
     * shows the app failure text. Without a signed-in user it asks for the login.
     */
    fun loadUserInfo() {
        if (UserSession.isLoggedOut) {
            emit(UserInfoAction.ShowLoginFirst)
            return
        }
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        (useCase.third as GetUserInfoUseCase).execute(compositeDisposable) {
            if (it is Resource.Success) {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                onUserInfoLoaded(it.data)
            } else {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(AccountEvent.Select(resourceProvider.getString(R.string.idEr_App_Failure)))
            }
        }
    }

    /**
     * The rows of [response], in the list's order: the profile image, the nickname, e-mail and phone number, the
     * extra section with the birthday and the server's message, the management rows, the cache / logout / sign-out
     * rows and the footer. An empty phone number or birthday shows its placeholder and the register label.
     */
    fun onUserInfoLoaded(response: UserInfoResponse) {
        val user = response.userInfo
        val session = UserSession.get().userInfo
        val context = resourceProvider.context
        val change = resourceProvider.getString(R.string.user_info_change)
        val register = resourceProvider.getString(R.string.user_info_register)
        val rows = mutableListOf<ViewTypeItem>()
        rows += UserInfoProfileItem(session?.userPicture?.path ?: session?.picture, this)
        rows += UserInfoFixedItemViewModel(
            UserInfoFixedItemType.NICKNAME, resourceProvider.getString(R.string.user_info_nickname_title),
            user?.name.orEmpty(), eventNotifier = this
        )
        rows += DetailModel(
            UserInfoEditableItemType.EMAIL, resourceProvider.getString(R.string.user_info_email_title), user?.email.orEmpty(), change, this
        )
        val phoneNumber = user?.phoneNumber.orEmpty()
        rows += DetailModel(
            UserInfoEditableItemType.PHONE, resourceProvider.getString(R.string.user_info_phone_title),
            phoneNumber.ifEmpty { resourceProvider.getString(R.string.user_info_phone_placeholder) },
            if (phoneNumber.isEmpty()) register else change, this
        )
        rows += UserInfoDescriptionItem(resourceProvider.getString(R.string.user_info_extra_section))
        val birthday = user?.birth.orEmpty()
        rows += DetailModel(
            UserInfoEditableItemType.BIRTHDAY, resourceProvider.getString(R.string.user_info_birthday_title),
            birthday.ifEmpty { resourceProvider.getString(R.string.user_info_birthday_placeholder) },
            if (birthday.isEmpty()) register else change, this
        )
        response.messages?.birthdayCouponMessage?.takeIf { it.isNotEmpty() }?.let { rows += UserInfoDescriptionItem(it) }
        rows += UserInfoFixedItemViewModel(
            UserInfoFixedItemType.ADDRESS_MANAGEMENT, resourceProvider.getString(R.string.user_info_address_management), eventNotifier = this
        )
        rows += UserInfoFixedItemViewModel(
            UserInfoFixedItemType.CREDIT_CARD_MANAGEMENT, resourceProvider.getString(R.string.user_info_credit_card_management),
            eventNotifier = this
        )
        rows += UserInfoFixedItemViewModel(
            UserInfoFixedItemType.REFUND_ACCOUNT_MANAGEMENT,
            resourceProvider.getString(R.string.user_info_refund_account_management), eventNotifier = this
        )
        rows += UserInfoFixedItemViewModel(
            UserInfoFixedItemType.NOTIFICATION_MANAGEMENT,
            resourceProvider.getString(R.string.user_info_notification_management), hasBottomPadding = true, eventNotifier = this
        )
        rows += UserInfoCenteredItemViewModel(
            UserInfoCenteredItemType.CLEAR_CACHED_IMAGES, resourceProvider.getString(R.string.user_info_clear_cached_images),
            ContextCompat.getColor(context, R.color.user_info_clear_cache_text), false, false, this
        )
        rows += UserInfoCenteredItemViewModel(
            UserInfoCenteredItemType.LOGOUT, resourceProvider.getString(R.string.user_info_logout),
            ContextCompat.getColor(context, R.color.user_info_logout_text), false, false, this
        )
        rows += UserInfoCenteredItemViewModel(
            UserInfoCenteredItemType.SIGN_OUT, resourceProvider.getString(R.string.user_info_sign_out),
            ContextCompat.getColor(context, R.color.user_info_sign_out_text), false, true, this
        )
        rows += UserInfoFooterItem
        userInfoRows.value = rows
    }

    /** A confirmation: [message] in the screen's dialog, whose confirm button runs [onConfirm]. */
    fun showAlert(message: String, onConfirm: () -> Unit) {
        pendingUpdate = { onConfirm() }
        emit(UserInfoAction.DisplayUpdateDialog("", message, null))
    }

    /** The edit dialog's confirm: applies the edited [value] as the shown dialog asked (or runs the confirmed action). */
    fun updateUser(value: String?) {
        val update = pendingUpdate ?: return
        pendingUpdate = null
        update(value)
    }

    /** Signs out and clears the user's data (the account cleaner); success closes the screen, failure shows its text. */
    fun logout() {
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        logoutUseCase.logout(compositeDisposable, { onLogoutSuccess() }, { onLogoutFailure() })
    }

    /**
     * Uploads the image at [filePath] (the user-info group's first slot) and saves the stored path as the user's
     * picture (updateProfile, which runs [onSaved] and reloads the user); a failed upload shows the failure text.
     */
    fun updateProfileImage(filePath: String, onSaved: () -> Unit) {
        val session = UserSession.get()
        val user = session.userInfo ?: return
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        (useCase.first as UploadProfileImageUseCase).execute(filePath) { result ->
            if (result is Resource.Success) {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                user.picture = result.data
                user.userPicture?.apply {
                    path = result.data
                    type = "URL"
                }
                // A user without a picture object gets one: updateProfile sends only that object's path.
                if (user.userPicture == null) {
                    session.userInfo = user.copy(userPicture = UserPictureInfo(result.data, "URL"))
                } else {
                    session.userInfo = user
                }
                updateProfile(onSaved)
            } else {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(R.string.idEr_App_Failure)))
            }
        }
    }

    /** The e-mail dialog's value: an empty or malformed address shows its error, else the change is sent (onEmailChanged). */
    private fun updateEmail(value: String?) {
        val email = value.orEmpty()
        when {
            email.isEmpty() -> sendEvent(AccountEvent.ShowToast(resourceProvider.getString(R.string.idEr_018_insertError1)))
            email.split("@").dropLastWhile { it.isEmpty() }.size <= 1 ->
                sendEvent(AccountEvent.ShowToast(resourceProvider.getString(R.string.idEr_037_emailError1)))
            else -> {
                loadingState.networkStatus.set(NetworkStatus.LOADING)
                (useCase.second as UpdateEmailUseCase).execute(email, compositeDisposable) { onEmailChanged(it) }
            }
        }
    }

    /** The phone dialog's value, sent with the user-info group's fifth slot; success stores it and reloads the user. */
    private fun updatePhoneNumber(value: String?) {
        val session = UserSession.get()
        val user = session.userInfo ?: return
        if (value.isNullOrEmpty()) {
            sendEvent(AccountEvent.ShowToast(resourceProvider.getString(R.string.idEr_018_insertError1)))
            return
        }
        loadingState.networkStatus.set(NetworkStatus.LOADING)
        (useCase.fifth as UserDataLoader).loadUser(user.uuid, value, object : Callback {
            override fun execute() {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                user.phoneNumber = value
                session.userInfo = user
                sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(R.string.id_280_regPhoneNumSuccess)))
                loadUserSession()
            }

            override fun onError(throwable: Throwable) {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                sendEvent(AccountEvent.ShowMessage(resourceProvider.getString(R.string.idEr_App_Failure)))
            }
        })
    }

    @AssistedFactory
    interface Factory {
        fun create(logService: MyPageUpdateViewModel): ProfileUpdateViewModel
    }
}
