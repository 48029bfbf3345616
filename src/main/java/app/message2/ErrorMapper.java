package app.message2;

/**
 * Resume function that turns an upstream error into an observable emitting the mapped error.
 */
public final class ErrorMapper implements io.reactivex.functions.f_2 {

    public final ErrorCallAdapterFactory.ErrorCallAdapter adapter;

    @Override
    public final Object apply_2(Object obj) {
        Throwable error = (Throwable) obj;
        return io.reactivex.k_2.a(this.adapter.mapError(error));
    }

    public ErrorMapper(ErrorCallAdapterFactory.ErrorCallAdapter errorCallAdapter) {
        this.adapter = errorCallAdapter;
    }
}
