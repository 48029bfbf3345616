package host

import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowProcess

/**
 * The host's Process.getElapsedCpuTime(): on a phone, the milliseconds of CPU time that the process has run (always
 * above 0 once it runs code); Robolectric leaves the native unanswered (0). Here it is the JVM process's CPU time. The
 * AppsFlyer SDK folds `getElapsedCpuTime() > 0` into an index it looks its own classes up by (AFg1zSDK, its request
 * signature): with 0 it asks for a class that is not there. Registered in robolectric.properties; it extends
 * Robolectric's own Process shadow, whose other answers stay as they were.
 */
@Implements(Process::class)
class ElapsedCpuTimeShadow : ShadowProcess() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun getElapsedCpuTime(): Long =
            java.lang.ProcessHandle.current().info().totalCpuDuration().map { it.toMillis() }.orElse(0L)
    }
}
