/*
 * Runs a suspend drag block under a MutatePriority, handing it a DragScope.
 */
package app.gesture

import androidx.compose.foundation.MutatePriority

interface Mutator {
    suspend fun mutate(priority: MutatePriority, block: suspend (DragScope) -> Unit)
}
