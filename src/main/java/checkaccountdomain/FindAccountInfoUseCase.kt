package checkaccountdomain

import api2.FindAccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.account.find.AccountInformationResponse
import result.ApiResult
import usecase.onEmptyResponse

/**
 * Looks up the account registered to a phone number that has passed SMS authentication.
 */
class FindAccountInfoUseCase(private val api: FindAccountApi) {

    /**
     * [callback] gets Success with the account, the empty-response result when the answer has no
     * item, or Failure, on the main thread. The request is added to [disposables], so clearing them
     * cancels it.
     */
    fun execute(
        phoneNumber: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<AccountInformationResponse>) -> Unit
    ) {
        disposables.add(
            api.confirmFindAccountCellphone(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.item?.let { callback(ApiResult.Success(it)) } ?: callback.onEmptyResponse()
                }, { callback(ApiResult.Failure(it)) })
        )
    }
}
