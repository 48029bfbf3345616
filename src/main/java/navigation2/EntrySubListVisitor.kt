/*
 * Called once for each entry being restored. It re-adds that entry to the controller together with
 * the slice of back stack entries it spans, and records the visit in shared Ref objects.
 */
package navigation2

import android.os.Bundle
import kotlin.jvm.internal.Ref
import navigation.NavEntry

class EntrySubListVisitor(
    hasPopped: Ref.BooleanRef,
    backStack: ArrayList<NavEntry>,
    startIndex: Ref.IntRef,
    controller: NavController,
    arguments: Bundle?
) : (NavEntry) -> Unit {

    override operator fun invoke(entry: NavEntry) {
        hasPopped.element = true
        var savedEntries: List<NavEntry> = emptyList()
        val entryIndex = backStack.indexOf(entry)
        if (entryIndex != -1) {
            // Takes the entries from startIndex up to and including this entry, then moves
            // startIndex past it. For example, a start of 0 and an entry at index 2 give entries
            // 0..2 and a next start of 3. subList is a view backed by backStack, not a copy. An
            // entry missing from backStack gets an empty list and leaves startIndex unchanged.
            val entriesSubList = backStack.subList(startIndex.element, entryIndex + 1)
            savedEntries = entriesSubList
            startIndex.element = entryIndex + 1
        }
        controller.addEntryToBackStack(
            entry.destination,
            arguments,
            entry,
            savedEntries
        )
    }


    val hasPopped: Ref.BooleanRef = hasPopped
    val backStack: ArrayList<NavEntry> = backStack
    val startIndex: Ref.IntRef = startIndex
    val controller: NavController = controller
    val arguments: Bundle? = arguments
}
