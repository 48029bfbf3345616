package app.recycler;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/** A completable that completes as soon as it is subscribed, once a step has been applied. */
public final class EmptyCompletable extends Completable {
    @Override
    protected void subscribeActual(CompletableObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
