package addresslist

/**
 * source and target mean something different for each use; callers cast them to what they put in.
 */
class RecentlyViewedRepository() {
    var source: Any? = null
    var target: Any? = null

    constructor(source: Any?, target: Any?) : this() {
        this.source = source
        this.target = target
    }
}
