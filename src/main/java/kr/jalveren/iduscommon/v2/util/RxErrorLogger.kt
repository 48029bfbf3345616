/*
 * installErrorHandler installs RxDogTag and then routes every error that reaches RxJava's global
 * handler to RxErrorHandler.
 */
package kr.jalveren.iduscommon.v2.util

import com.uber.rxdogtag.RxDogTag
import io.reactivex.plugins.RxJavaPlugins

object RxErrorLogger {
    fun installErrorHandler(): Unit {
        RxDogTag.install()
        RxJavaPlugins.setErrorHandler { throwable -> RxErrorHandler(throwable) }
    }
}
