package app.message2;

/**
 * Turns an upstream error into an observable that emits the mapped error, used as the resume
 * function for observable calls.
 */
public final class ErrorMapFunction implements io.reactivex.functions.f_2 {
    public final AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter adapter;

    public ErrorMapFunction(AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter abstractErrorCallAdapter) {
        this.adapter = abstractErrorCallAdapter;
    }

    @Override
    public final Object apply_2(Object obj) {
        Throwable error = (Throwable) obj;
        return io.reactivex.k_2.a(this.adapter.mapError(error));
    }
}
