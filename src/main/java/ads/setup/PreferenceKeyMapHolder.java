/*
 * Wraps one key map, which maps a preferences file name to its set of watched keys.
 */
package ads.setup;

import java.util.HashMap;

public final class PreferenceKeyMapHolder {

    public final HashMap keyMap;

    public PreferenceKeyMapHolder(HashMap keyMap) {
        this.keyMap = keyMap;
    }
}
