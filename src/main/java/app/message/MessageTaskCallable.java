/*
 * Wraps a batch insert of MessageItem rows as a Callable. For task type 0, call() inserts the
 * whole array through the DAO's messageInsertAdapter inside one database transaction and returns
 * null. Any other type throws IllegalArgumentException.
 */
package app.message;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

public final class MessageTaskCallable implements Callable {
    public final int taskType;
    public final Object dao;
    public final Object payload;

    /**
     * The type picks the branch in call(); only 0 is handled, so any other value makes call()
     * throw.
     */
    public MessageTaskCallable(Object payload, int type, Object dao) {
        taskType = type;
        this.payload = payload;
        this.dao = dao;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.taskType) {
            case 0: {
                MessageDaoImpl impl = (MessageDaoImpl) dao;
                RoomDatabase database = impl.database;
                database.beginTransaction();
                try {
                    impl.messageInsertAdapter.insert((MessageItem[]) payload);
                    // Success is marked only after the whole array is inserted; if insert throws,
                    // endTransaction in finally rolls the batch back instead of committing.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            // Type 1 (a context loader) and other types (an ads SDK internal lambda R8 merged in) are not handled: no file
            // builds them, the DAO builds type 0 only.
            default: {
                throw new IllegalArgumentException("Unknown task type " + taskType);
            }
        }
    }

    public MessageTaskCallable(MessageDaoImpl dao, MessageItem[] payload) {
        taskType = 0;
        this.dao = dao;
        this.payload = payload;
    }
}
