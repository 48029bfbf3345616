// Stand-in for the Airbridge Android SDK (co.ab180.airbridge, not served by Maven Central):
// the failure callback type of its public API.
package co.ab180.airbridge.common

fun interface OnFailure {
    fun invoke(throwable: Throwable)
}
