/*
 * Bridges AbstractErrorCallAdapter.mapError into an RxJava Function, so ObservableOnErrorNext can
 * swap an Observable's failure for an Observable that signals only the mapped exception.
 */
package app.message2;

public final class ErrorMapFunction implements io.reactivex.functions.Function<Throwable, io.reactivex.Observable<Object>> {
    public final AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter adapter;

    public ErrorMapFunction(AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter abstractErrorCallAdapter) {
        this.adapter = abstractErrorCallAdapter;
    }

    @Override
    public final io.reactivex.Observable<Object> apply(Throwable obj) {
        Throwable error = (Throwable) obj;
        return io.reactivex.Observable.error(this.adapter.mapError(error));
    }
}
