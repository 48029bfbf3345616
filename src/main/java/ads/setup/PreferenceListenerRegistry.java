/*
 * Keeps at most one change listener per SharedPreferences file, plus the list of key maps those
 * listeners read. registerListeners parses a configured map of file names to keys and attaches a
 * PreferenceChangeListener to each file that is not yet watched. It then appends the map so the
 * listeners can tell which keys matter.
 */
package ads.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.qn_2;
import com.google.android.gms.internal.ads.un_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import app.holder.ConfigHolder;
import services.ServiceRegistry;

public final class PreferenceListenerRegistry {

    public final Context context;

    /**
     * Listeners are kept by file name. This also keeps strong references to them, which matters
     * because SharedPreferences holds its registered listeners only weakly.
     */
    public final HashMap listeners = new HashMap();
    public final ArrayList keyMaps = new ArrayList();

    public PreferenceListenerRegistry(Context context) {
        this.context = context;
    }

    public final void registerListeners() {
        qn_2 flag = ao_2.X9;
        ConfigHolder config = ConfigHolder.INSTANCE;
        // Nothing is registered or stored while flag ao_2.X9 is off.
        if (((Boolean) config.flags.get(flag)).booleanValue()) {
            AdUtils utils = ServiceRegistry.INSTANCE.utils;
            un_2 keyMapFlag = ao_2.ca;
            HashMap keyMap = AdUtils.parseKeyMap((String) config.flags.get(keyMapFlag));
            for (String str : (Set<String>) keyMap.keySet()) {
                synchronized (this) {
                    // The containsKey check stops a file from getting a second listener on
                    // repeated calls, but each call still appends another key map.
                    if (!this.listeners.containsKey(str)) {
                        // The name __default__ selects the app's default preferences; any other
                        // name opens that file in private mode (0).
                        SharedPreferences sharedPreferences = Objects.equals(str, "__default__") ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(str, 0);
                        PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this, str);
                        this.listeners.put(str, preferenceChangeListener);
                        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
                    }
                }
            }
            addKeyMap(new PreferenceKeyMapHolder(keyMap));
        }
    }

    public final synchronized void addKeyMap(PreferenceKeyMapHolder holder) {
        this.keyMaps.add(holder);
    }
}
