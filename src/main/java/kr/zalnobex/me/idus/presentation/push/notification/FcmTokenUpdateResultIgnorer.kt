/*
 * Result callback for an FCM token update that discards every Resource it receives.
 */
package kr.zalnobex.me.idus.presentation.push.notification

import qe.Resource

object FcmTokenUpdateResultIgnorer : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = Unit
}
