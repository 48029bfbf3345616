/*
 * Combines lifecycle callbacks with review list and detail display callbacks.
 */
package app.comment.state

interface CompositeView : LifecycleView, ReviewView {
}
