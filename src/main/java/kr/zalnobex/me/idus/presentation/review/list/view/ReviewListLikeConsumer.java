/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer that hands each emitted item to it
 * and ignores what it returns.
 */
package kr.zalnobex.me.idus.presentation.review.list.view;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ReviewListLikeConsumer implements Consumer {
    public final Function1 callback;

    public ReviewListLikeConsumer(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.invoke(obj);
    }
}
