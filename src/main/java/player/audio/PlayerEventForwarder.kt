package player.audio

import androidx.media3.common.PlaybackException
import b7.d0_2
import b7.e0_2
import b7.i0_2
import b7.s_2
import b7.u_2
import b7.v_2
import b7.x_2
import b7.y_2
import d7.b_2
import playback.LoadState

class PlayerEventForwarder(
    val manager: BasePlayerManager,
    val playerId: Long
) : y_2.c_2 {
    /**
     * Only playback errors and playback-state changes are forwarded; every other callback does
     * nothing.
     */
    override fun k(error: PlaybackException) {
        manager.updateState(playerId, LoadState.Failure(error))
    }

    override fun a(value: i0_2) {}

    override fun i0(value: e0_2) {}

    override fun U(value: s_2, index: Int) { }

    override fun Q(value: x_2) { }

    override fun e0(value: d0_2) { }

    override fun l0(error: PlaybackException) { }

    override fun c0(value: y_2.a_2) { }

    override fun o0(value: Boolean) { }

    override fun K(value: y_2.b_2) { }

    override fun w(value: u_2) { }

    override fun m0(value: v_2) { }

    override fun u(value: Int) { }

    override fun M(value: Boolean) { }

    override fun G(value: Boolean) { }

    override fun y(
        index: Int,
        oldPosition: y_2.d_2,
        newPosition: y_2.d_2
    ) {
    }

    /**
     * The argument order is switched here: the state value comes first and the player id second.
     */
    override fun B(value: Int) {
        manager.onPlaybackStateChanged(value, playerId)
    }

    override fun Z(value: Float) {
    }

    override fun I(value: Int) {

    }

    override fun C(value: b_2) { }

    override fun A(value: Int) {

    }

    override fun j0(param: Int, flag: Boolean) {
    }

    override fun L() {

    }

    override fun Y(index: Int, flag: Boolean) {
    }

    override fun O(value: List<*>) {
    }

    override fun X(value: Boolean) {
    }

    override fun S(first: Int, second: Int) {

    }

    override fun g0(param: Int) {
    }
}
