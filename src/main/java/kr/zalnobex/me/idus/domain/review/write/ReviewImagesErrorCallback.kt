package kr.zalnobex.me.idus.domain.review.write

import resource.Resource
import upload.ImageUploadItem

/**
 * 리뷰 이미지를 처리한 후 실패 시 호출되는 Callback
 */
internal class ReviewImagesErrorCallback(private val callback: (Resource<List<ImageUploadItem>>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Wraps any failure from processing the review images in Resource.Error.
        callback.invoke(Resource.Error(p1))
    }
}
