/*
 * Walks the destinations in the sparse array of a NavGraphNodes by position, and allows each
 * element returned by next to be removed once.
 */
package navigation2

import navigation.NavDestination

/**
 * NavDestination iterator for iterating over the children of a NavGraph
 */
class ChildIterator(owner: NavGraphNodes) : MutableIterator<NavDestination> {

    override fun hasNext(): Boolean {
        return index + 1 < owner.nodes.size()
    }

    override fun next(): NavDestination {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        nextCalled = true
        return owner.nodes.valueAt(++index)
    }

    override fun remove() {
        check(nextCalled) { "You must call next() before you can remove an element" }
        // The removed destination's parent is cleared before it leaves the array.
        owner.nodes.valueAt(index).parent = null
        // index starts at -1, so the first next reads position 0. The decrement here makes the
        // following next read the element that shifted into the removed slot.
        owner.nodes.removeAt(index--)
        nextCalled = false
    }


    val owner: NavGraphNodes = owner
    var index: Int = -1
    var nextCalled: Boolean = false
}
