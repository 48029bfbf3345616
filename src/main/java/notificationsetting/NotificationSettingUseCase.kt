package notificationsetting

import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import result.ApiResult

/**
 * Requests of the notification settings screen: [getNotificationSetting] loads every switch,
 * [updateNotificationSetting] changes one push switch and [updateMarketingSetting] one marketing
 * (SMS or e-mail) switch. All run on the I/O scheduler, call back on the main thread and add the
 * request to the caller's container.
 */
class NotificationSettingUseCase @Inject constructor(
    val getNotificationSetting: GetNotificationSettingUseCase,
    val updateNotificationSetting: UpdateNotificationSettingUseCase,
    val updateMarketingSetting: UpdateMarketingSettingUseCase
)

class GetNotificationSettingUseCase @Inject constructor(private val api: IdusApi) {

    fun execute(disposables: CompositeDisposable, callback: (ApiResult<Notice>) -> Unit) {
        disposables.add(
            api.getPushState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it.item)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}

class UpdateNotificationSettingUseCase @Inject constructor(private val api: IdusApi) {

    /** Sends [enabled] for the push switch [key] as "1" or "0". */
    fun execute(
        disposables: CompositeDisposable,
        key: String,
        callback: (ApiResult<UpdateNotificationSettingResponse>) -> Unit,
        enabled: Boolean
    ) {
        disposables.add(
            api.updatePushState(key, if (enabled) "1" else "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it.item)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}

class UpdateMarketingSettingUseCase @Inject constructor(private val api: IdusApi) {

    /** Sends [enabled] for the marketing switch of type [key] as "1" or "0". */
    fun execute(
        disposables: CompositeDisposable,
        key: String,
        callback: (ApiResult<UpdateNotificationSettingResponse>) -> Unit,
        enabled: Boolean
    ) {
        disposables.add(
            api.updateMarketingPushState(key, if (enabled) "1" else "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it.item)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}
