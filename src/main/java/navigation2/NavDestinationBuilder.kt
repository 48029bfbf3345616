/*
 * Mutable holder for a destination's start ID, route, name, node list and argument defaults, which
 * keep insertion order.
 */
package navigation2

import navigation.NavDestination

class NavDestinationBuilder(navigator: NavDestination) {
    val navigator: NavDestination = navigator

    var startId: Int = 0
    var route: String? = null
    var name: String? = null

    val nodes: ArrayList<Any> = ArrayList()

    val argumentDefaults: LinkedHashMap<String, Any> = LinkedHashMap()
}
