/*
 * Combines lifecycle callbacks and ad display callbacks into one view contract.
 */
package app.comment.state

interface CompositeAdView : LifecycleView, AdView {
}
