/*
 * Packs several unrelated roles into two untyped fields, first and second, whose contents depend
 * on which constructor built the instance. Each method casts those fields to the types it needs.
 * getString expects resources and a package name, and encode expects a bitmap pool and a
 * BitmapEncoder. The Retrofit callbacks expect a token callback and an AuthApiManager. Calling a
 * method on an instance whose constructor stored other types fails with a ClassCastException.
 */
package resources

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.sponsor.GetSponsorUseCase
import app.sponsor.InsertSponsorOrderParamsUseCase
import com.appsflyer.R
import com.bumptech.glide.load.EncodeStrategy
import app.glide.core.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.android.gms.common.internal.Preconditions
import com.kakao.sdk.auth.AuthApiManager
import com.kakao.sdk.auth.model.AccessTokenResponse
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class TitleText : ResourceEncoder<BitmapDrawable>, Callback<AccessTokenResponse> {
    // What these hold depends on the constructor that was used.
    val first: Any
    val second: Any

    constructor(first: Any, second: Any) {
        this.first = first
        this.second = second
    }

    /**
     * Stores the resources and the package name that owns the given string resource, which is
     * where getString later looks up keys.
     */
    constructor(context: Context) {
        Preconditions.checkNotNull(context)
        first = context.resources
        second = (first as Resources).getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor() {
        first = ObservableField("")
        second = ObservableBoolean(true)
    }

    constructor(insertSponsorOrderParamsUseCase: InsertSponsorOrderParamsUseCase, getSponsorUseCase: GetSponsorUseCase) {
        first = insertSponsorOrderParamsUseCase
        second = getSponsorUseCase
    }

    constructor(function: (OAuthToken?, Throwable?) -> Unit, authApiManager: AuthApiManager) {
        first = function
        second = authApiManager
    }

    fun getString(key: String): String? {
        val packageName = second as String
        val resources = first as Resources
        val identifier = resources.getIdentifier(key, "string", packageName)
        // getIdentifier returns 0 when no string named key exists in that package, so a missing
        // key gives null instead of throwing.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource backed by the pool in first, and lets the
     * BitmapEncoder in second write it to file, returning its result unchanged.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        return (second as BitmapEncoder).encode(
            BitmapResource((data.get() as BitmapDrawable).bitmap, first as BitmapPool),
            file,
            options
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<AccessTokenResponse>, response: Response<AccessTokenResponse>) {
        val callback = first as (OAuthToken?, Throwable?) -> Unit
        // A successful response with a body is stored in the token manager before the callback
        // gets the token; an empty body or any error status reaches the callback as an error
        // instead.
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                callback(null, ClientError(ClientErrorCause.Unknown, "No body"))
                return
            }
            val authApiManager = second as AuthApiManager
            val token = OAuthToken.fromResponse(body, null)
            authApiManager.tokenManagerProvider.manager.setToken(token)
            callback(token, null)
            return
        }
        callback(null, AuthApiManager.translateError(HttpException(response)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<AccessTokenResponse>, throwable: Throwable) {
        (first as (OAuthToken?, Throwable?) -> Unit).invoke(null, throwable)
    }
}
