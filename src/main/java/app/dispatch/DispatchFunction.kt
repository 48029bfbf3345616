package app.dispatch


/**
 * One result callback serving several screens; [kind] says which [target] it belongs to and how the
 * result is handled.
 *
 * Kind 21 (the first page of the discovery recommendation list) now stands in
 * BriveLorViewModel.onFirstPageResult.
 */
class DispatchFunction(
    val kind: Int,
    val target: Any?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Kind 21 moved: its body is BriveLorViewModel.onFirstPageResult, which reload now passes itself.
            // Kind 15: SubscriptionHolder's comment-count subscription; a changed count makes the holder's comment view reload.
            15 -> ((target as app.comment.state.SubscriptionHolder).view as app.comment.state.CommentView).onRefresh()
            else -> throw IllegalArgumentException("DispatchFunction: no case for kind $kind")
        }
    }
}
