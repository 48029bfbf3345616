/*
 * Runs one of two deferred actions chosen by kind. Kind 0 invokes a no-argument function and
 * returns Unit. Any other kind treats the target as a PendingUserData, writes its marked pending
 * value through the store's writer and returns null.
 */
package analytics;

import kotlin.Unit;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import userdata.PendingUserData;

public final class CallableAction implements Callable {
    public final int kind;

    public final Object target;

    public CallableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            default: {
                PendingUserData store = (PendingUserData) target;
                String reference;
                boolean result = false;
                // The mark is checked and cleared under the lock, so only one caller claims a
                // given value. The write happens after the lock is released.
                synchronized (store.pendingValue) {
                    if (store.pendingValue.isMarked()) {
                        reference = store.pendingValue.getReference();
                        store.pendingValue.set(reference, false);
                        result = true;
                    } else {
                        reference = null;
                    }
                }
                if (result) {
                    store.writer.write(store.key, reference);
                }
                return null;
            }
        }
    }
}
