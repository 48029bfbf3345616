package app.review.event

/**
 * Posted to the my-review screen's shared view model (MyReviewViewModel) when a screen opened from the written
 * review list returns RESULT_OK (app.callback3.CallbackAdapter): MyReviewActivity takes any such view event as
 * a change and sets its own result to OK, so its caller reloads.
 */
object MyReviewChanged
