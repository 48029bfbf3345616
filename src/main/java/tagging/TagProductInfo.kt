package tagging

/**
 * A product tagged on an artist feed story: the product [productUuid] at [position] among the
 * story's tags, on the story [storyUuid] by [artistUuid] shown at [storyPosition] in the feed.
 */
class TagProductInfo(
    val productUuid: String,
    val artistUuid: String,
    val storyUuid: String,
    val storyPosition: Int,
    val position: Int
)
