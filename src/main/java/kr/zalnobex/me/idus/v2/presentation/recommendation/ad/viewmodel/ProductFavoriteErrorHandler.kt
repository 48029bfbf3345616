/*
 * Writes each Throwable it receives to the app error log and does nothing more.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.viewmodel

import app.logging2.AppLog as ErrorLogger

class ProductFavoriteErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ErrorLogger.e(throwable)
    }
}
