/*
 * Builds a Moshi with two custom adapters and wraps it in a converter factory. Each call creates
 * fresh instances rather than reusing one.
 */
package app.module

import app.json.ThrowableJsonAdapter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.adapter.SignUpMethodAdapter
import app.network.converter.MoshiConverterFactory

object MoshiConverterProvider {

    @JvmStatic
    fun createMoshiConverterFactory() =
            MoshiConverterFactory.create(createMoshi())

    /** The app's Moshi, with the throwable and sign-up method adapters. */
    @JvmStatic
    fun createMoshi(): Moshi =
            Moshi.Builder()
                    .add(ThrowableJsonAdapter())
                    .add(SignUpMethodAdapter())
                    .build()
}
