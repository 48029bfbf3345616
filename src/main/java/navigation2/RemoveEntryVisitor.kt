/*
 * Called for each entry being popped. It sets both shared flags and asks the controller to pop
 * that entry, passing on the saveState choice and the deque.
 */
package navigation2

import kotlin.jvm.internal.Ref
import navigation.NavEntry

class RemoveEntryVisitor(
    popped: Ref.BooleanRef,
    saved: Ref.BooleanRef,
    controller: NavController,
    saveState: Boolean,
    saveCallback: ArrayDeque<NavEntry>
) : (NavEntry) -> Unit {

    override operator fun invoke(entry: NavEntry) {
        // Both flags are set on every call, whatever saveState is.
        popped.element = true
        saved.element = true

        controller.popEntryFromBackStack(
            entry,
            saveState,
            saveCallback
        )
    }


    val popped: Ref.BooleanRef = popped
    val saved: Ref.BooleanRef = saved
    val controller: NavController = controller
    val saveState: Boolean = saveState
    val saveCallback: ArrayDeque<NavEntry> = saveCallback
}
