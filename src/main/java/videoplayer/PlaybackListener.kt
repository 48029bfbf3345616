package videoplayer

import androidx.compose.runtime.MutableState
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
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.setBooleanState

/**
 * Only L changes state, by setting playingState to true.
 */
internal class PlaybackListener(
    val playingState: MutableState<Boolean>
) : y_2.c_2 {
    /**
     * No callback in this class ever sets playingState back to false.
     */
    override fun L() {
        playingState.setBooleanState(true)
    }

    /**
     * The remaining overrides are empty because the interface requires them. Adding behavior to
     * any of them changes how this listener reacts to the player.
     */
    override fun A(value: Int) {}
    override fun B(value: Int) {}
    override fun C(value: b_2) {}
    override fun G(value: Boolean) {}
    override fun I(value: Int) {}

    override fun K(value: y_2.b_2) {}
    override fun M(value: Boolean) {}
    override fun O(value: List<*>) {}
    override fun Q(value: x_2) {}
    override fun S(first: Int, second: Int) {}

    override fun U(first: s_2, second: Int) {}
    override fun X(value: Boolean) {}
    override fun Y(first: Int, second: Boolean) {}
    override fun Z(value: Float) {}
    override fun a(value: i0_2) {}

    override fun c0(value: y_2.a_2) {}

    override fun e0(value: d0_2) {}

    override fun g0(value: Int) {}

    override fun i0(value: e0_2) {}

    override fun j0(first: Int, second: Boolean) {}
    override fun k(error: PlaybackException) {}
    override fun l0(error: PlaybackException) {}


    override fun m0(value: v_2) {}
    override fun o0(value: Boolean) {}
    override fun u(value: Int) {}
    override fun w(value: u_2) {}
    override fun y(first: Int, second: y_2.d_2, third: y_2.d_2) {}
}
