package profile.update

import app.account.AccountEvent
import app.account.ScreenEvent
import app.account.session.AccountCleaner
import app.coupon.my.CouponStringProvider
import app.dralaza.NetworkStatusHolder as StatusHolder
import app.logging2.AppLog
import app.mypage.update.MyPageUpdateViewModel
import app.profile.SessionResultHandler
import user.session.UserSession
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
            callback(if (it is Resource.Success) Result2.Success(it.data) else Result2.Failure<Nothing>((it as Resource.Error).error))
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(logService: MyPageUpdateViewModel): ProfileUpdateViewModel
    }
}
