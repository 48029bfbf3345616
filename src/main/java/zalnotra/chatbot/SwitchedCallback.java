/*
 * Wraps a Function0. Whatever number is stored in callback, invoke calls first once and returns
 * Unit.INSTANCE.
 */
package zalnotra.chatbot;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SwitchedCallback implements Function0 {

    public final int callback;

    public final Function0 first;

    public SwitchedCallback(int callback, Function0 first) {
        this.callback = callback;
        this.first = first;
    }

    public final Object invoke() {
        // Every case, including default, runs the same code, so the value of callback never
        // changes the result.
        switch (this.callback) {
            case 0:
                this.first.invoke();
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                return Unit.INSTANCE;
            case 2:
                this.first.invoke();
                return Unit.INSTANCE;
            case 3:
                this.first.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                return Unit.INSTANCE;

        }
    }
}
