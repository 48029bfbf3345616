package app.message;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.google.android.gms.internal.ads.bf1_2;
import com.google.android.gms.internal.ads.cy0_2;
import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.yx0_2;
import com.google.android.gms.internal.ads.zx0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

import loader.ContextLoader;

/**
 * One Callable whose meaning depends on taskType, and that value also sets how payload and dao
 * must be cast.
 */
public final class MessageTaskCallable implements Callable {
    public final int taskType;
    public final Object dao;
    public final Object payload;

    public MessageTaskCallable(Object payload, int type, Object dao) {
        taskType = type;
        this.payload = payload;
        this.dao = dao;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Type 0 inserts messages inside a transaction; type 1 calls a loader with a Context;
        // every other value takes the default branch.
        switch (this.taskType) {
            case 0: {
                MessageDaoImpl impl = (MessageDaoImpl) dao;
                RoomDatabase database = impl.database;
                database.beginTransaction();
                try {
                    impl.insertAdapter.insert((MessageItem[]) payload);
                    // The transaction is only marked successful once the insert returns. If the
                    // insert throws, endTransaction in finally rolls it back.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                return ((ContextLoader) payload).load((Context) dao);
            }
            default: {
                cy0_2 value = (cy0_2) ((bf1_2) payload).c.get();
                return new zx0_2(value, ((yx0_2) ((es1) dao).a).b, ((yx0_2) ((es1) dao).a).a);
            }
        }
    }

    /**
     * This constructor always builds the transactional insert task, type 0.
     */
    public MessageTaskCallable(MessageDaoImpl dao, MessageItem[] payload) {
        taskType = 0;
        this.dao = dao;
        this.payload = payload;
    }
}
