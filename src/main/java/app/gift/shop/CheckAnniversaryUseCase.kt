package app.gift.shop

import app.zalnotra.api.GetStickyHeaderUseCase
import io.reactivex.disposables.CompositeDisposable

/** The occasion and anniversary reference the gift shop shows. */
class AnniversaryRequest(val occasionId: Long?, val referenceId: Long?, val referenceType: String?)

/**
 * Fetches the sticky header for a request, so the user's anniversaries are known before the gift
 * shop is first shown, then calls back whatever the result; the request is kept in [disposables].
 */
class CheckAnniversaryUseCase(private val getStickyHeader: GetStickyHeaderUseCase) {

    val disposables = CompositeDisposable()

    fun execute(request: AnniversaryRequest, onChecked: () -> Unit) {
        getStickyHeader.execute(request.occasionId, request.referenceId, request.referenceType, disposables) {
            onChecked()
        }
    }
}
