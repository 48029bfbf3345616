package animation

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse

/**
 * Resume functions of the artist product page's combined load (app/artist4/ArtistProductViewModel, through
 * app/observer/TaggedDispatcher 21), chosen by [kind]. Kind 7 is the bundle-discount request's: the Throwable is
 * dropped and a BundleDiscountResponse built from nulls is handed on, as CompletableMapper 8 does for the clips,
 * so only a failure of the product search fails the combined load.
 */
class ProductIdLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        7 -> {
            p1 as Throwable
            Single.just(BundleDiscountResponse(null, null, null))
        }
        else -> throw IllegalArgumentException("ProductIdLambda kind $kind")
    }
}
