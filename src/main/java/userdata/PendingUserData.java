package userdata;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * A user value waiting to be written: the value with a mark that is set while it is not yet written,
 * the key it is written under, and the writer that stores it.
 */
public final class PendingUserData {
    public final AtomicMarkableReference<String> pendingValue = new AtomicMarkableReference<>(null, false);

    public final String key;

    public final UserDataWriter writer;

    public PendingUserData(String key, UserDataWriter writer) {
        this.key = key;
        this.writer = writer;
    }
}
