package magazine

/**
 * The third dependency of app.visibility2.ArtistFeedBundle's (binding, service factory, holder,
 * callback) form. Nothing in the tree calls a member of it, so it declares none.
 */
interface ServiceFactoryHolder
