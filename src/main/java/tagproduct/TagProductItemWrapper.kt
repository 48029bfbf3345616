package tagproduct

import tagging.TagProductInfo

/**
 * One tagged product row of an artist feed story, holding the product it shows.
 */
class TagProductItemWrapper(val productInfo: TagProductInfo)
