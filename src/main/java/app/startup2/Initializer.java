/*
 * Startup component contract: its prerequisite initializer classes and a factory producing its
 * value.
 */
package app.startup2;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    List<Class<? extends Initializer<?>>> dependencies();

    T create(Context context);
}
