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

    // The interface methods that stood here were library lambdas merged in by R8 and were dropped with
    // their supertypes: C (crashlytics settings task), a (play-services-measurement child builder), b (play-services-ads
    // zzt status task), c/d/e/g (compose ui-text word segment finder over a break iterator), f (kotlin-reflect class
    // lookup) and onAnalyticsMessage (crashlytics analytics-listener message handler). The served libraries run their own.
}
