package network

/**
 * Dagger module handed to AppComponent: passed only as the first argument of the REST-client and API factories built from it.
 */
class BaseModule
