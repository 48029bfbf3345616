package storage;

import java.util.concurrent.Callable;

import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomDatabase;

/**
 * The result of a database query kept up to date: the query runs on the database's query executor
 * while the LiveData is observed, and runs again whenever one of the given tables is invalidated.
 */
public class LiveQuery<T> extends MediatorLiveData<T> {

    public LiveQuery(RoomDatabase database, String[] tableNames, Callable<T> query) {
        // Not run inside a transaction; each run sees the committed rows of the tables.
        addSource(database.getInvalidationTracker().createLiveData(tableNames, false, query), this::setValue);
    }
}
