/*
 * Maps one review image to an Observable that emits the same, mutated image object with
 * uploadedUrl filled in. Non-URL images are read via LocalImageSource on an I/O thread and
 * uploaded through repository.api.uploadImage.
 */
package kr.zalnobex.me.idus.v2.domain.review.write

import eq.LocalImageSource
import kr.zalnobex.me.idus.improvement.api.data.review.ReviewImage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType

internal class UploadReviewImageMapper(
    private val repository: ArtistRepository
) : (ReviewImage) -> Observable<ReviewImage> {

    override fun invoke(image: ReviewImage): Observable<ReviewImage> =
        if (image.type == ImageType.URL) {
            // Remote images are already uploaded; their URL is reused as is.
            image.uploadedUrl = image.localUrl
            Single.just(image)
        } else {
            Single.create(LocalImageSource(image))
                .subscribeOn(Schedulers.io())
                .flatMap(repository.api::uploadImage)
                .onErrorResumeNext { Single.error(it) }
                .map {
                    // An upload response without an item or url stores an empty string instead of
                    // raising an error.
                    image.uploadedUrl = it.item?.url ?: ""
                    image
                }
        }.toObservable()
}
