/*
 * Listener registered on one SharedPreferences file that clears the ad state's preference flag
 * when a watched key in that file changes. On each change it checks every key map held by the
 * registry for an entry under this file's name.
 */
package ads.setup;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import services.ServiceRegistry;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final PreferenceListenerRegistry registry;

    public final String prefsName;

    public PreferenceChangeListener(PreferenceListenerRegistry registry, String prefsName) {
        this.registry = registry;
        this.prefsName = prefsName;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Locking the registry matches its synchronized addKeyMap, so the list cannot grow while
        // it is being iterated.
        synchronized (this.registry) {
            Iterator it = this.registry.keyMaps.iterator();
            while (it.hasNext()) {
                PreferenceKeyMapHolder preferenceKeyMapHolder = (PreferenceKeyMapHolder) it.next();
                String name = this.prefsName;
                HashMap hashMap = preferenceKeyMapHolder.keyMap;
                // The flag is cleared only when a map lists this file and the changed key inside
                // it; for example, a map {"prefs": {"a"}} reacts to key a in file prefs but not to
                // key b.
                if (hashMap.containsKey(name) && ((Set) hashMap.get(name)).contains(str)) {
                    ServiceRegistry.INSTANCE.adState.d().setPreferenceFlag(false);
                }
            }
        }
    }
}
