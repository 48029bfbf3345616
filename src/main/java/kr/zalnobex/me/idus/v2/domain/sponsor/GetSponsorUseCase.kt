package kr.zalnobex.me.idus.v2.domain.sponsor

import app.network.api.IdusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse
import result.ApiResult

/**
 * Loads the sponsors of an artist. Runs on the I/O scheduler and calls back on the main thread;
 * an empty list is reported through the error handler, a failed request as a Failure.
 */
class GetSponsorUseCase @Inject constructor(private val api: IdusApi) {

    fun execute(
        artistUuid: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<Items<SponsorResponse>>) -> Unit
    ) {
        disposables.add(
            api.getArtistSponsors(artistUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetSponsorSuccessCallback(callback)::invoke, GetSponsorFailureCallback(callback)::invoke)
        )
    }
}
