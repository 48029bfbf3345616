package network

/**
 * Dagger module handed to AppComponent: passed only as the first argument of the provider factories built from it (the category-version interceptor binding).
 */
class ArtistBaseProvider
