package app.message;

import androidx.room.RoomDatabase;

import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.x7_2;

import config.RemoteConfigGetter;

import java.util.concurrent.Callable;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

public final class MessageQueryCallable implements Callable {
    public final int taskType;
    public Object dao;
    public Object item;

    /**
     * The no-arg constructor selects the default branch; item and dao must be set before call.
     */
    public MessageQueryCallable() {
        taskType = 1;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0: {
                MessageDaoImpl impl = (MessageDaoImpl) dao;
                RoomDatabase database = impl.database;
                database.beginTransaction();
                try {
                    // The count returned by the update adapter is committed and then passed back
                    // to the caller; the transaction rolls back if handle throws.
                    int result = impl.updateAdapter.handle((MessageItem) item);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // In the default branch, item holds the d_2 instance and dao holds a String,
                // reversing the roles the fields have in case 0.
                RemoteConfigGetter holder = new RemoteConfigGetter((com.google.android.gms.measurement.internal.d_2) item, (String) dao);
                com.google.android.gms.internal.measurement.k_2 remoteConfig = new x7_2("internal.remoteConfig");
                la_2 valueGetter = new la_2(holder);
                remoteConfig.b.put("getValue", valueGetter);
                return remoteConfig;
            }
        }
    }

    public MessageQueryCallable(MessageDaoImpl dao, MessageItem item) {
        taskType = 0;
        this.dao = dao;
        this.item = item;
    }
}
