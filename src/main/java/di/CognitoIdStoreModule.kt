package di

/**
 * Dagger module of the Cognito id store; passed only as the first argument of the factory that
 * builds the store (FollowArtistFactory), which ignores it.
 */
class CognitoIdStoreModule
