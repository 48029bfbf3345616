/*
 * Reads a snapshot of saved settings into public fields once, at construction; nothing in this
 * class writes them back, so later field changes stay in memory only.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceCache {
    public int count;
    public boolean dirty;
    public boolean enabled;
    public boolean flagged;
    public String label;
    public String name;
    public final PreferenceStore store;
    public String token;
    public long timestamp;
    public int version;

    public PreferenceCache(Context context) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // The raw SharedPreferences are used for the int and long reads, while boolean and string
        // reads go through the store's own getters.
        SharedPreferences sharedPreferences = preferenceStore.getPreferences();
        this.store = preferenceStore;
        int savedCount = 0;
        // SharedPreferences.getInt throws ClassCastException when the key holds another type;
        // catching it keeps the default 0 and lets construction finish.
        try {
            savedCount = sharedPreferences.getInt("", 0);
        } catch (Exception ignored) {
        }
        this.count = savedCount;
        int savedVersion = 0;
        try {
            savedVersion = sharedPreferences.getInt("", 0);
        } catch (Exception ignored) {
        }
        this.version = savedVersion;
        this.enabled = this.store.getBoolean("", false);
        long savedTimestamp = 0;
        try {
            savedTimestamp = sharedPreferences.getLong("", 0L);
        } catch (Exception ignored) {
        }
        this.timestamp = savedTimestamp;
        this.name = this.store.getString("IDCE_sLUL2", "");
        this.label = this.store.getString("IDCE_sUSD2", "");
        this.dirty = this.store.getBoolean("", false);
        this.flagged = this.store.getBoolean("", false);
        this.flagged = this.store.getBoolean("", false);
        // The default here is null, so token may be null whenever nothing is stored and callers
        // must allow for that.
        this.token = this.store.getString("", null);
    }
}
