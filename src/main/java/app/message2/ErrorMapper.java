/*
 * RxJava Function that ErrorCallAdapter hands to ObservableOnErrorNext; it turns each failure into
 * an Observable signalling only the exception produced by that adapter's mapError.
 */
package app.message2;

public final class ErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Observable<Object>> {

    public final ErrorCallAdapterFactory.ErrorCallAdapter adapter;

    @Override
    public final io.reactivex.Observable<Object> apply(Throwable obj) {
        Throwable error = (Throwable) obj;
        return io.reactivex.Observable.error(this.adapter.mapError(error));
    }

    public ErrorMapper(ErrorCallAdapterFactory.ErrorCallAdapter errorCallAdapter) {
        this.adapter = errorCallAdapter;
    }
}
