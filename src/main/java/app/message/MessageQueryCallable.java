package app.message;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

public final class MessageQueryCallable implements Callable {
    public final int taskType;
    public Object dao;
    public Object item;

    /**
     * The no-arg constructor selects the default branch, which throws; no file builds it.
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
                    int result = impl.updateAdapter.insertAndReturnId((MessageItem) item);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            // Other types (a measurement SDK internal lambda R8 merged in) are not handled: no file builds them, the DAO
            // builds type 0 only.
            default: {
                throw new IllegalArgumentException("Unknown task type " + taskType);
            }
        }
    }

    public MessageQueryCallable(MessageDaoImpl dao, MessageItem item) {
        taskType = 0;
        this.dao = dao;
        this.item = item;
    }
}
