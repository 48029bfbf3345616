/*
 * Lazily produces one of two values from a Context: type 0 gives the pixel size of 14 dp, and
 * every other type gives the application-wide shared preferences file with that fixed name, opened
 * with mode 0 (Context.MODE_PRIVATE).
 */
package app.factory;

import android.content.Context;

import app.ui.magazine.DimensionUtils;

import kotlin.jvm.functions.Function0;

public final class ContextFactory implements Function0 {
    // Selects which value invoke() produces.
    public final int type;
    public final Context context;

    public ContextFactory(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return DimensionUtils.dpToPx(this.context, 14);
            default:
                return this.context.getApplicationContext().getSharedPreferences("kr.jalveren.iduscommon", 0);
        }
    }
}
