/*
 * Resume, start and stop callbacks, plus binding an ArtistFollowAction state.
 */
package app.comment.state

import app.result5.ArtistFollowAction

interface LifecycleView {
    fun onResume()
    fun onStart()
    fun onStop()
    fun bindState(state: ArtistFollowAction)
}
