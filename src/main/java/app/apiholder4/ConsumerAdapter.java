/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer and picks the target by index. Index
 * 0 casts the function to CallbackDispatcher and any other index casts it to ResponseDispatcher,
 * so the index and the function type must match or accept throws ClassCastException.
 */
package app.apiholder4;

import app.callback3.CallbackDispatcher;

import app.observer.ResponseDispatcher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements Consumer {
    public final int index;
    public final Function1 action;
    public ConsumerAdapter(int callbackIndex, Function1 callback) {
        index = callbackIndex;
        action = callback;
    }

    @Override
    public final void accept(Object value) {
        switch (index) {
            case 0:
                ((CallbackDispatcher) action).invoke(value);


                break;

            default:
                ((ResponseDispatcher) action).invoke(value);
        }

    }
}
