/*
 * Result callback for a nested FCM token update that discards every Resource.
 */
package kr.zalnobex.me.idus.presentation.push.notification

import qe.Resource

object FcmTokenUpdateNestedResultIgnorer : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = Unit
}
