package kr.zalnobex.me.idus.domain.review.write

import resource.Resource
import upload.ImageUploadItem

/**
 * 리뷰에 첨부할 이미지 URL 리스트를 담아 성공 처리하는 Callback
 */
internal class ReviewImagesSuccessCallback(private val callback: (Resource<List<ImageUploadItem>>) -> Unit) :
    Function1<List<ImageUploadItem>, Unit> {
    override fun invoke(p1: List<ImageUploadItem>) {
        // Emits the list of processed images, each already carrying its url, as Resource.Success.
        callback.invoke(Resource.Success(p1))
    }
}
