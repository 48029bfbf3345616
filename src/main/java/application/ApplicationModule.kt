package application

/**
 * Dagger module handed to AppComponent: passed only as the first argument of the local cache and database manager factories built from it. [kind] is the shrinker's index of the merged module class.
 */
class ApplicationModule(val kind: Int)
