package discoveryloadmore

/**
 * New products entry showing the load more button.
 */
interface DiscoveryLoadMoreItem
