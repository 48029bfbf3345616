package app.core.result

import kotlin.Function2
import stream.DataStream

/**
 * Combines a data stream with a suspending collect step.
 */
interface DataSource2<T> {
  val data: DataStream<T>

  suspend fun collect(transform: Function2<*, *, *>): Any?
}
