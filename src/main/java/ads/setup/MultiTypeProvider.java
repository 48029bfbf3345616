/*
 * Provider whose g() builds one of two objects depending on the id given at construction, and it
 * casts the stored target to the type that case expects.
 */
package ads.setup;

import android.content.Context;

import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.za0_2;

import java.util.HashSet;
import java.util.Locale;

import config.AppNameConfig;

// Provides one of two values, chosen by the type tag given at construction.
public final class MultiTypeProvider implements j92 {
    public final Object first;
    public final int id;

    public MultiTypeProvider(int id, Object target) {
        this.id = id;
        this.first = target;
    }

    @Override
    public final Object g() {
        switch (this.id) {
            // Id 0 expects a za0_2 target and returns a new PreferenceListenerRegistry built on
            // the context from its a().
            case 0 -> {
                za0_2 objProvider = (za0_2) this.first;

                Context context = objProvider.a();
                return new PreferenceListenerRegistry(context);
            }
            default -> {
                AppNameConfig provider = (AppNameConfig) this.first;
                // Every id other than 0 lands here; getClass throws if the config is null. The
                // result is a one-element set holding its value in lower case, so "Com.Example"
                // becomes "com.example".
                provider.getClass();
                HashSet set = new HashSet();
                String packageName = provider.value;
                set.add(packageName.toLowerCase(Locale.ROOT));
                return set;
            }
        }
    }
}
