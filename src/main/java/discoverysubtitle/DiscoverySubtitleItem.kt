package discoverysubtitle

/**
 * New products entry showing a subtitle.
 */
interface DiscoverySubtitleItem
