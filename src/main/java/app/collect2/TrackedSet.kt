/*
 * Read-only set whose attach and add operations each return an UpdatedSet.
 */
package app.collect2

import androidx.compose.runtime.Recomposer
import sets.UpdatedSet

internal interface TrackedSet<E> : Set<E>, Collection<E> {

    fun attachRecomposer(recomposer: Recomposer.c_2): UpdatedSet

    fun addItem(item: E): UpdatedSet
}
