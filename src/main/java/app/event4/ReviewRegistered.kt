package app.event4

/**
 * Posted on the EventBus once a written or edited review was registered (the review-write result, app.cart.usecase.
 * ResponseCallback kind 13, posts it after the completion log).
 */
object ReviewRegistered
