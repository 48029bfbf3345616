package kr.jalveren.imagepicker.api.client

import ah1.HttpClient
import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import upload.api.ImageUploadApi
import app.base.BaseItem
import sr.ApiInterceptor
import wh1.Retrofit
import wn.ThrowableJsonAdapter
import app.network.converter.MoshiConverterFactory

/**
 * Builds one client on first access of api; later accesses reuse that same service instance.
 */
internal class ImageClient : BaseItem() {
    companion object {
        val api: ImageUploadApi by lazy {
            ImageClient().apiService
        }
    }

    private val apiService: ImageUploadApi = run {
        val clientBuilder = HttpClient.HttpClientBuilder()

        // The logging interceptor is added first, but at level NONE it logs nothing.
        clientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        })
        clientBuilder.addInterceptor(ApiInterceptor())

        val client = HttpClient(clientBuilder)

        Retrofit.RetrofitBuilder().apply {
            baseUrl("https://image.qa.example/")

            val moshiBuilder = Moshi.Builder()
            // ThrowableJsonAdapter is registered before the Moshi instance is built, so every
            // response parsed through this factory can use it.
            moshiBuilder.add(ThrowableJsonAdapter())
            val moshi = moshiBuilder.build()

            val factory = MoshiConverterFactory(moshi)
            converterFactories.add(factory)
            callFactory = client
        }.build().create(ImageUploadApi::class.java)
    }
}
