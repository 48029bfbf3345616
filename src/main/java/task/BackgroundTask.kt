/*
 * Runs one job on its own thread: kind 0 hands the String payload to TaskRunner(null).execute, and
 * any other kind invokes the payload as a function.
 */
package task

import java.io.Serializable
import kotlin.Function0
import kotlin.jvm.internal.Lambda

class BackgroundTask private constructor(
    private val kind: Int,
    private val payload: Serializable
) : Thread() {

    constructor(imageUrl: String) : this(0, imageUrl)

    constructor(signal: Function0<*>) : this(1, signal as Lambda<*>)

    override fun run() {
        when (kind) {
            0 -> TaskRunner(null).execute(payload as String)
            else -> (payload as Function0<*>).invoke()
        }
    }
}
