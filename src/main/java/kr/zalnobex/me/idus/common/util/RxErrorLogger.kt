/*
 * Installs RxDogTag for tagged stack traces and routes RxJava's global error handler to
 * RxErrorConsumer.
 */
package kr.zalnobex.me.idus.common.util

import com.uber.rxdogtag.RxDogTag
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

object RxErrorLogger {
    fun init() {
        RxDogTag.install()
        RxJavaPlugins.setErrorHandler(Consumer<Throwable>(RxErrorConsumer))
    }
}
