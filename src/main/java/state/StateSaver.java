package state;

import android.os.Bundle;

/**
 * Ghi trạng thái vào {@link Bundle}.
 */
public interface StateSaver {

    /**
     * Writes into the given bundle instead of returning a new one.
     */
    void saveState(Bundle bundle);
}
