package network

/**
 * Dagger module handed to AppComponent: passed only as the first argument of the API-client and intro/search/upload API factories built from it.
 */
class CommonModule
