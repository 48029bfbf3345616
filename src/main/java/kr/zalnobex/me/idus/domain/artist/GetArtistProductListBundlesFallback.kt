/*
 * Error fallback for the bundle-discount request that discards any Throwable and supplies a
 * BundleDiscountResponse with all three fields null, so a pipeline can resume with an empty value.
 */
package kr.zalnobex.me.idus.domain.artist

import io.reactivex.Single
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse

internal object GetArtistProductListBundlesFallback : (Throwable) -> SingleSource<BundleDiscountResponse> {

    override fun invoke(data: Throwable): SingleSource<BundleDiscountResponse> = Single.just(BundleDiscountResponse(null, null, null))
}
