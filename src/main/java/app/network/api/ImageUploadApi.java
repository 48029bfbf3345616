/*
 * Three multipart POSTs, each uploading one image to the review, message or user path and
 * returning the stored image's info in a LegacySingleModel.
 */
package app.network.api;

import okhttp3.MultipartBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo;
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel;

public interface ImageUploadApi {

    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("image/upload/review")
    Observable<LegacySingleModel<ImageUploadInfo>> uploadReviewImage(@Part MultipartBody.Part image);

    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("image/upload/msg")
    Observable<LegacySingleModel<ImageUploadInfo>> uploadMsgImage(@Part MultipartBody.Part image);

    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("image/upload/user")
    Observable<LegacySingleModel<ImageUploadInfo>> uploadUserImage(@Part MultipartBody.Part image);
}
