package navigation2

import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.collection.valueIterator
import deeplink.NavDeepLinkRequestInternal
import navigation.NavDestination
import navigation.NavGraph

class NavGraphNodes(navigatorGraph: NavGraph) {

    /**
     * Finds the node for the given ID. This method searches in a depth-first order,
     * starting from this graph and including any nested children.
     * @param id the ID of the node to find
     * @param searchChildren whether this method should search the node's children or just searches
     * itself
     * @return the node for the given ID or null if it cannot be found
     */
    public fun findNodeComponent(
        @IdRes id: Int,
        lastVisited: NavDestination?,
        startDestination: NavDestination?,
        searchChildren: Boolean
    ): NavDestination? {
        // This graph's own children are checked first.
        var node = nodes[id]
        if (startDestination != null) {
            // Don't return a match that isn't the startDestination we're looking for
            if (node == startDestination && node?.parent == startDestination.parent) {
                return node
            }
            node = null
        } else if (node != null) {
            return node
        }
        val lastParent = this.navigatorGraph
        if (searchChildren) {
            // Nested graphs are searched depth-first, skipping the one just left so the search
            // does not loop.
            node = nodes.valueIterator().asSequence()
                .firstNotNullOfOrNull { node ->
                    if (node is NavGraph && node != lastVisited) {
                        // try to find child nodes only if they hadn't been visited yet
                        node.graphNodes.findNodeComponent(id, lastParent, startDestination, true)
                    } else {
                        null
                    }
                }
        }
        // If no match is found, the search moves up to the parent, which then skips this graph.
        return node ?: lastParent.parent?.takeIf { it != lastVisited }?.graphNodes?.findNodeComponent(
            id,
            lastParent,
            startDestination,
            searchChildren
        )
    }


    val nodes: SparseArrayCompat<NavDestination> = SparseArrayCompat(0)
    val navigatorGraph: NavGraph = navigatorGraph
    @IdRes
    var startId: Int = 0
    var route: String? = null

    /**
     * Returns the best match among [bestMatch], the matches of the children and the match
     * of the parent graph.
     *
     * @param bestMatch the match already found for the graph itself
     * @param deepLink the request to match against
     * @param searchParent whether this method should search the node's parent
     * @param lastVisited information about last visited destination. Prevents visiting
     * destination twice
     * @return The best match or null if nothing matches
     */
    public fun matchDeepLink(
        bestMatch: NavDestination.NodeNavigationEvent?,
        deepLink: NavDeepLinkRequestInternal,
        searchParent: Boolean,
        lastVisited: NavDestination?
    ): NavDestination.NodeNavigationEvent? {
        val childMatches = mutableListOf<NavDestination.NodeNavigationEvent>()
        // Each direct child is checked once, and the graph just left is skipped.
        for (node in this.navigatorGraph) {
            // Skip lastVisited destinations to avoid duplicate results and stack overflows
            if (node == lastVisited) continue
            val childMatch = node.matchDeepLink(deepLink)
            childMatch?.let(childMatches::add)
        }
        val bestChildMatch = childMatches.maxOrNull()
        val lastParent = this.navigatorGraph.parent
        // The parent is searched only when asked and not just visited, which keeps parent and
        // child from calling each other forever.
        val bestParentMatch = if (searchParent && lastParent != null && lastParent != lastVisited) {
            lastParent.matchDeepLinkInGraph(deepLink, this.navigatorGraph)
        } else null
        val bestMatches = buildList<NavDestination.NodeNavigationEvent?> {
            add(bestMatch)
            add(bestChildMatch)
            add(bestParentMatch)
        }
        // Null matches are dropped, and the greatest match wins. The result is null only when all
        // three are null.
        return bestMatches.filterNotNull().maxOrNull()
    }
}
