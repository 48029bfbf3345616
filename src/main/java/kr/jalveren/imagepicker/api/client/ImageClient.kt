/*
 * Builds one shared Retrofit implementation of ImageUploadApi on first access to ImageClient.api
 * and reuses it afterwards. An OkHttp client with a logging interceptor and ApiInterceptor serves
 * as the call factory, and a Moshi converter holding ThrowableJsonAdapter turns bodies into
 * objects.
 */
package kr.jalveren.imagepicker.api.client

import okhttp3.OkHttpClient
import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import upload.api.ImageUploadApi
import sr.ApiInterceptor
import retrofit2.Retrofit
import kr.zalnobex.me.idus.common.config.IDusConfig
import app.json.ThrowableJsonAdapter
import app.network.converter.MoshiConverterFactory

internal class ImageClient {
    companion object {
        /**
         * by lazy runs this initializer once under its default synchronized mode, so every caller
         * gets the same service.
         */
        val api: ImageUploadApi by lazy {
            ImageClient().apiService
        }
    }

    private val apiService: ImageUploadApi = run {
        val clientBuilder = OkHttpClient.Builder()

        clientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        })
        clientBuilder.addInterceptor(ApiInterceptor())

        val client = clientBuilder.build()

        Retrofit.Builder().apply {
            // The configured URL wins; the fixed fallback is used only when localImageUrl()
            // returns null.
            baseUrl(IDusConfig.localImageUrl() ?: "https://image.qa.example/")

            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(ThrowableJsonAdapter())
            val moshi = moshiBuilder.build()

            val factory = MoshiConverterFactory.create(moshi)
            addConverterFactory(factory)
            callFactory(client)
        }.build().create(ImageUploadApi::class.java)
    }
}
