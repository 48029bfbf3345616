/*
 * API 30 layer whose resolveIntValue returns 0 when flag ao_2.k8 is on and otherwise defers to the
 * parent implementation.
 */
package ads.setup;

import android.annotation.TargetApi;
import android.content.Context;

import com.google.android.gms.internal.ads.ao_2;

import app.holder.ConfigHolder;

@TargetApi(30)
public final class ApiLevel30Helper extends ApiLevel28Helper {
    @Override
    public final int resolveIntValue(Context context) {
        if (!((Boolean) ConfigHolder.INSTANCE.flags.get(ao_2.k8)).booleanValue()) {
            return super.resolveIntValue(context);
        }
        return 0;
    }
}
