package capture

import java.util.concurrent.Executor

/** The focus and metering control that runs the auto-exposure precapture trigger on [executor]. */
interface PrecaptureControl {
    val executor: Executor
}
