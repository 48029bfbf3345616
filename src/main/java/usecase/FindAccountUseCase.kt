package usecase

import account.found.FoundAccountItem
import api2.FindAccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import result.UseCaseResult

/**
 * Requests the account found for a verified phone number (the find-account flow's last step,
 * FindAccountApi.getFindAccountResult) and hands it to [requestAccountInfo]'s callback as a [FoundAccountItem]:
 * the picture, the login type and the SNS id of the response. Runs on the I/O scheduler, calls back on the main
 * thread; an answer without an item is an ApiFailure, a failed request a Failure.
 */
class FindAccountUseCase(private val api: FindAccountApi) {

    fun requestAccountInfo(
        phoneNumber: String,
        compositeDisposable: CompositeDisposable,
        callback: (UseCaseResult<FoundAccountItem>) -> Unit
    ) {
        compositeDisposable.add(
            api.getFindAccountResult(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val found = response.item
                    if (found == null) {
                        callback(UseCaseResult.ApiFailure())
                    } else {
                        callback(
                            UseCaseResult.Success(
                                FoundAccountItem(
                                    imageUrl = found.userProfileUrl.orEmpty(),
                                    loginMethod = found.loginType.orEmpty(),
                                    accountId = found.snsId.orEmpty()
                                )
                            )
                        )
                    }
                }, { error -> callback(UseCaseResult.Failure(error)) })
        )
    }
}
