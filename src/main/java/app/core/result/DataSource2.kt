/*
 * Source exposing a Flow of values and a suspending collect.
 */
package app.core.result

import kotlin.Function2
import kotlinx.coroutines.flow.Flow

interface DataSource2<T> {
  val data: Flow<T>

  suspend fun collect(transform: Function2<*, *, *>): Any?
}
