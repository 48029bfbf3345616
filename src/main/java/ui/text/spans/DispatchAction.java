/*
 * Deferred action selected by kind. Kind 0 casts the target to n0_2, calls b with the long
 * argument and returns the result. Any other kind removes the argument from a PlayerController
 * target and returns Unit.
 */
package ui.text.spans;

import kotlin.Unit;

import graphics2.n0_2;
import graphics2.r_2;

import kotlin.jvm.functions.Function0;

import player.audio.PlayerController;

public final class DispatchAction implements Function0 {
    public final long argument;
    public final int kind;
    public final Object target;

    public DispatchAction(int i, long j, Object obj) {
        this.kind = i;
        this.target = obj;
        this.argument = j;
    }

    @Override
    public final Object invoke() {
        // If the target has the wrong type for its kind, the cast throws ClassCastException when
        // invoke runs, not when the object is constructed.
        switch (this.kind) {
            case 0:
                return ((n0_2) (r_2) this.target).b(this.argument);
            default:
                ((PlayerController) this.target).remove(this.argument);
                return Unit.INSTANCE;
        }
    }
}
