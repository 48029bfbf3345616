package lifecycle

/**
 * Dagger module handed to AppComponent: passed only as the first argument of the A/B feature and A/B service factories built from it.
 */
class ActivityChecker
