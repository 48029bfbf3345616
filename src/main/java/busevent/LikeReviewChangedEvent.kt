package busevent

/** Bus event sent after the like state of a review changed; listeners reload their reviews. */
class LikeReviewChangedEvent
