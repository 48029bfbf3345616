package app.home.recommend2

/**
 * New products entry showing one product.
 */
interface DiscoveryProductItem
