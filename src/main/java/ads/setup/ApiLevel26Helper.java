/*
 * API 26 overrides of ApiLevelHelper for notification settings, notification channels and the
 * mobile-data state. It builds an intent for the system notification settings screen of the
 * calling app and reports data enablement only when the network-state permission is held. It also
 * creates the app's notification channel from a configured integer flag and reports whether that
 * channel is blocked.
 */
package ads.setup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.zzbbq$zzq;

import app.holder.ConfigHolder;
import channels.ChannelFactory;
import notifications.ChannelConfigurer;
import notifications.ChannelLookup;
import notifications.ChannelSetup;
import services.ServiceRegistry;

@TargetApi(26)
public class ApiLevel26Helper extends ApiLevelHelper {
    @Override
    public final Intent getNotificationSettingsIntent(Activity activity) {
        // The settings intent carries the app's package name in the extra that the system screen
        // uses to pick which app to show.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        return intent;
    }

    @Override
    public final zzbbq$zzq getDataEnabledState(Context context, TelephonyManager telephonyManager) {
        AdUtils utils = ServiceRegistry.INSTANCE.utils;
        // Without ACCESS_NETWORK_STATE the state is reported as false, and the TelephonyManager is
        // never queried.
        if (!AdUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return zzbbq$zzq.ENUM_FALSE;
        }
        return telephonyManager.isDataEnabled() ? zzbbq$zzq.ENUM_TRUE : zzbbq$zzq.ENUM_FALSE;
    }

    @Override
    public final void createNotificationChannel(Context context) {
        // ChannelSetup.prepare runs before the channel is built, and the integer value of flag d8
        // is handed to ChannelFactory.create.
        ChannelSetup.prepare();
        rn flag = ao_2.d8;
        NotificationChannel channel = ChannelFactory.create((Integer) ConfigHolder.INSTANCE.flags.get(flag));
        ChannelConfigurer.configure(channel);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    @Override
    public final boolean isNotificationChannelBlocked(Context context) {
        NotificationChannel channel = ChannelLookup.find(context.getSystemService(NotificationManager.class));
        // Importance 0 is NotificationManager.IMPORTANCE_NONE, the level of a blocked channel; a
        // channel that cannot be found counts as not blocked.
        return channel != null && channel.getImportance() == 0;
    }
}
