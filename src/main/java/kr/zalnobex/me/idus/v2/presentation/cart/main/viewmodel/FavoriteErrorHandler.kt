/*
 * Function object that hands each received Throwable to ErrorLogger.e for logging.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import app.logging2.AppLog as ErrorLogger

class FavoriteErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLogger.e(error)
    }
}
