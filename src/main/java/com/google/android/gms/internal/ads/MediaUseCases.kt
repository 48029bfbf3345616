package com.google.android.gms.internal.ads

import android.net.Uri
import kr.jalveren.imagepicker.domain.media.GetMediaItemListUseCase
import kr.jalveren.imagepicker.domain.media.UploadImageUseCase

/**
 * The media picker's use cases as MediaViewModel calls them: the paged pictures of an album
 * ([getAllMedia]; a null bucket id is every album) and the upload of one picture
 * ([uploadImageUseCase]).
 */
class MediaUseCases(
    private val getMediaItemListUseCase: GetMediaItemListUseCase,
    private val uploadImage: UploadImageUseCase
) {
    fun getAllMedia(bucketId: Long?) = getMediaItemListUseCase.execute(bucketId)

    suspend fun uploadImageUseCase(uri: Uri) = uploadImage.execute(uri)
}
