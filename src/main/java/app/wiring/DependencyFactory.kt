/*
 * Builds one object per get() call, chosen by kind. Kinds 0 and 1 pull four use cases from the
 * four providers and bundle them in a ScopeState. Any other kind wires the four providers'
 * interceptors into an OkHttp client, puts it behind Retrofit with a Moshi converter and returns
 * an AccountApi implementation. Nothing is cached, so every call queries the providers again and
 * returns a new instance.
 */
package app.wiring

import app.network.api.AccountApi
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import app.wiring2.WishlistController as UpdateFavoriteUseCase
import okhttp3.Interceptor as HeaderInterceptor
import okhttp3.OkHttpClient
import app.inject.Provider
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor as CategoryInfoInterceptor
import app.json.ThrowableJsonAdapter
import kr.zalnobex.me.idus.api.adapter.MembershipGradeTypeAdapter
import kr.zalnobex.me.idus.api.adapter.SignUpMethodAdapter
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeTypeAdapter
import app.module.NetworkModule
import app.message2.ErrorInterceptor as ApiCallAdapterFactory
import app.message2.ConnectivityRetryInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import kr.zalnobex.me.idus.v2.domain.order.OrderCancelUseCase
import kr.zalnobex.me.idus.v2.domain.order.OrderDetailUseCase
import app.order.list.OrderAddressUpdater as UpdateOrderAddressUseCase
import retrofit2.Retrofit
import uploads.ApiHolderUpload as GetPrepareWriteReviewUseCase
import uploads.ApiHolderUploadCopy as GetReviewFormUseCase
import uploads.ImageApi as UploadImagesUseCase
import kr.zalnobex.me.idus.v2.domain.review.write.UploadReviewUseCase

class DependencyFactory : Provider<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val first: Provider<*>

    @JvmField
    val second: Provider<*>

    @JvmField
    val third: Provider<*>

    @JvmField
    val fourth: Provider<*>

    /**
     * kind 0 yields the order use-case bundle, kind 1 the review-writing bundle, and any other
     * value, such as 2, the network service.
     */
    constructor(first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun get(): Any? {
        // A provider that yields the wrong type for its position makes the cast throw
        // ClassCastException before anything is built.
        return when (kind) {
            0 -> {
                val orderDetail = first.get() as OrderDetailUseCase
                val orderCancel = second.get() as OrderCancelUseCase
                val updateFavorite = third.get() as UpdateFavoriteUseCase
                val updateOrderAddress = fourth.get() as UpdateOrderAddressUseCase
                // The static types of the four values select the order-related ScopeState
                // constructor, which stores them in parent, handler, variables and constants in
                // this order.
                ScopeState(orderDetail, orderCancel, updateFavorite, updateOrderAddress)
            }
            1 -> {
                val prepareWriteReview = first.get() as GetPrepareWriteReviewUseCase
                val reviewForm = second.get() as GetReviewFormUseCase
                val uploadImages = third.get() as UploadImagesUseCase
                val uploadReview = fourth.get() as UploadReviewUseCase
                // Here the review types select the other ScopeState constructor, filling the same
                // four fields.
                ScopeState(prepareWriteReview, reviewForm, uploadImages, uploadReview)
            }
            else -> {
                val headers = first.get() as HeaderInterceptor
                val loggingInterceptor = second.get() as HttpLoggingInterceptor
                val authInterceptor = third.get() as AuthInterceptor
                val categoryInfoInterceptor = fourth.get() as CategoryInfoInterceptor
                // OkHttp runs application interceptors in the order added, so the logging
                // interceptor comes last and sees the request after the header, auth and category
                // interceptors have changed it.
                val clientBuilder = OkHttpClient.Builder()
                clientBuilder.addInterceptor(headers)
                clientBuilder.addInterceptor(authInterceptor)
                clientBuilder.addInterceptor(categoryInfoInterceptor)
                clientBuilder.addInterceptor(ConnectivityRetryInterceptor())
                clientBuilder.addInterceptor(loggingInterceptor)
                val restBuilder = Retrofit.Builder()
                restBuilder.baseUrl(IDusConfig.apiBaseUrl)
                restBuilder.callFactory(clientBuilder.build())
                // Registered before build(), so AccountApi's call return types are adapted by this
                // factory.
                restBuilder.addCallAdapterFactory(ApiCallAdapterFactory())
                // Moshi tries adapters added to the builder before its built-in ones, so these
                // four decide how their types are read and written.
                val moshiBuilder = Moshi.Builder()
                moshiBuilder.add(MembershipGradeTypeAdapter())
                moshiBuilder.add(ThrowableJsonAdapter())
                moshiBuilder.add(SignUpMethodAdapter())
                moshiBuilder.add(BadgeTypeAdapter())
                val moshi = moshiBuilder.build()
                val converterFactory = MoshiConverterFactory.create(moshi)
                restBuilder.addConverterFactory(converterFactory)
                // Retrofit generates the AccountApi implementation at run time and routes each
                // call through the client and converter configured above.
                val service = restBuilder.build().create(AccountApi::class.java)
                service as AccountApi
            }
        }
    }

    /**
     * This constructor always sets kind to 2, so get() always takes the network branch.
     */
    constructor(module: NetworkModule?, first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>) {
        kind = 2
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
