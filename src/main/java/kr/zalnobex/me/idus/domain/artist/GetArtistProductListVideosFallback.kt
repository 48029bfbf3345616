/*
 * Error fallback for the artist video request that discards any Throwable and supplies an
 * ArtistVideoResponse with both fields null.
 */
package kr.zalnobex.me.idus.domain.artist

import io.reactivex.Single
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse

internal object GetArtistProductListVideosFallback : (Throwable) -> SingleSource<ArtistVideoResponse> {

    override fun invoke(data: Throwable): SingleSource<ArtistVideoResponse> = Single.just(ArtistVideoResponse(null, null))
}
