/*
 * A token-update result callback that ignores every ApiResult it gets.
 */
package kr.zalnobex.me.idus.notification

import result.ApiResult

internal object FcmTokenUpdateNestedCallback: ((ApiResult<Boolean>) -> Unit) {
    override fun invoke(result: ApiResult<Boolean>) { }
}
