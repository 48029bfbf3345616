package kr.zalnobex.me.idus.domain.myinfo.user

import app.network.api.ImageUploadApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import resource.Resource

/**
 * Uploads the image at [filePath] as the user's profile picture: one multipart part named after
 * the file (image/ *), as the other legacy image uploads send it. On the main thread the callback
 * gets Success with the stored picture path, or, on failure, the logged error is reported as
 * Loading (see UploadProfileImageUseCaseExecute1).
 */
class UploadProfileImageUseCase(private val api: ImageUploadApi) {

    /** The uploads in flight; the caller passes no disposables of its own. */
    private val disposables = CompositeDisposable()

    fun execute(filePath: String, callback: (Resource<String>) -> Unit) {
        val file = File(filePath)
        val part = MultipartBody.Part.createFormData(file.name, null, file.asRequestBody("image/*".toMediaTypeOrNull()))
        disposables.add(
            api.uploadUserImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer(UploadProfileImageUseCaseExecute2(callback)),
                    Consumer(UploadProfileImageUseCaseExecute1(callback))
                )
        )
    }
}
