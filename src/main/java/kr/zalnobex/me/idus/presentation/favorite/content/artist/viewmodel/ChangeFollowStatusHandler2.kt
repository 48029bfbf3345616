/*
 * Like changeFollowStatusHandler, it logs only the throwable of a Resource.Error and leaves
 * success or loading results alone.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.artist.viewmodel

import app.logging2.AppLog as ErrorLogger

import resource.Resource

@Suppress("unused")
fun changeFollowStatusHandler2(response: Resource<*>) {
    if (response is Resource.Error) {
        ErrorLogger.log(response.throwable)
    }
}
