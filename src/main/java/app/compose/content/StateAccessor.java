/*
 * Reads or updates one j2.d1_2 state in the way picked by then. 0 returns its value as v3.k_2,
 * possibly null, and 1 flips a Boolean value and returns Unit. 2 returns the value as a List, or
 * null when the state itself is null, and any other value returns a v3.k_2 that must be non-null.
 */
package app.compose.content;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class StateAccessor implements Function0 {
    public final int then;
    public final j2.d1_2 state;

    public StateAccessor(j2.d1_2 state, int then) {
        this.then = then;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (then) {
            case 0:
                return (v3.k_2) this.state.getValue();
            case 1: {
                j2.d1_2 mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                j2.w2_2 listState = this.state;
                return listState != null ? (List) listState.getValue() : null;
            }
            default: {
                v3.k_2 value = (v3.k_2) this.state.getValue();
                // A null value calls j1.b_2.d with the message and then throws
                // KotlinNothingValueException, so this branch never returns null.
                if (value == null) {
                    j1.b_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
        }
    }
}
