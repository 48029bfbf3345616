package kr.zalnobex.me.idus.domain.review.write

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.review.write.model.ImageType
import upload.ImageUploadItem
import upload.ImageUploadPartCallable
import uploads.ImageApi as UploadReviewImagesUseCase

/**
 * 리뷰 이미지 리스트를 업로드시키고 서버에서 리턴된 URL 값을 매핑시켜주는 함수 포함 클래스
 */
internal class UploadImageItemMapper(private val useCase: UploadReviewImagesUseCase) :
    Function1<ImageUploadItem, Observable<ImageUploadItem>> {
    /**
     * Gives each image an upload URL. Items already typed as URL are passed through untouched, and
     * every other item is uploaded first.
     */
    override fun invoke(p1: ImageUploadItem): Observable<ImageUploadItem> {
        val single = if (p1.type == ImageType.URL) {
            // URL 로 넘어온 경우에는 업로드할 필요가 없으므로 이미지 아이템 넘겨주고 종료.
            p1.url = p1.uri
            // p1.url is assigned before Single.just, so the emitted item already carries its final
            // URL. This branch makes no network call.
            Single.just(p1)
        } else {
            // 업로드 API 호출 이후 Item 객체에 대해서 URL 값을 부여하는 프로세스
            Single.fromCallable(ImageUploadPartCallable(p1)) // 이미지 아이템으로부터 업로드할 파트 생성
                .subscribeOn(Schedulers.io()) // I/O 스레드 구독
                .flatMap { useCase.api.uploadReviewImage(it).singleOrError() } // 업로드 API 로 분기
                .onErrorResumeNext { Single.error(it) }
                .map { model: LegacySingleModel<ImageUploadInfo> ->
                    p1.url = model.item?.picPath ?: ""
                    // When the response has no data or no URL, url becomes an empty string rather
                    // than null. The same item instance is mutated and then emitted.
                    p1
                }
        }

        // Converting to Observable lets this mapper be used as a flatMap or concatMap function
        // over an Observable of items.
        return single.toObservable()
    }
}
