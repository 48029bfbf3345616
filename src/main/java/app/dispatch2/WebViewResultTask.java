/*
 * Runnable that holds a type code and two Object arguments, and in run casts them back to perform
 * one of nine jobs. The jobs are: forward a video size, deliver a value to a ValueDispatcher,
 * classify the active network and report it to a NetworkTypeMonitor, pass decoder stats on,
 * deliver an event, replace a feed adapter's items, forward two strings, pass a config to a camera
 * session, or report a camera disconnect. Callers must pair each type code with matching argument
 * types; a mismatch fails as a ClassCastException only when run executes.
 */
package app.dispatch2;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.common.util.NetworkDisplayCallback;
import app.common.util.NetworkTypeMonitor;
import app.common.util.ResourceKeys;
import app.common.util.ValueDispatcher;
import app.logging2.AppLog;
import app.ui.list2.SortedListAdapter;
import cameracallback.DeviceStateCallbacks;
import decoder.DecoderStats;
import events.EventPayload;
import events.EventReceiver;
import app.feed.FeedAdapter;
import media.common.VideoSize;
import playback.PlaybackHolder;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;


public final class WebViewResultTask implements Runnable {

    /**
     * Cases exist for 0 through 5, 7 and 8; every other value runs the camera-disconnect branch at
     * the end.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public WebViewResultTask(Object first, int taskType, Object second) {
        this.taskType = taskType;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public void run() {
        int taskType = this.taskType;
        Object first = this.firstArg;
        Object second = this.secondArg;
        switch (taskType) {
            case 0:
                {
                    androidx.media3.exoplayer.video.a_2.a_3 receiver = (androidx.media3.exoplayer.video.a_2.a_3) first;
                    VideoSize videoSize = (VideoSize) second;
                    receiver.this$0.h.a(videoSize);
                    break;
                }
            case 1:
                {
                    ValueDispatcher dispatcher = (ValueDispatcher) first;
                    Object value = second;
                    // The value is delivered only while the dispatcher's state is 0; in any other
                    // state this task drops it.
                    if (dispatcher.state == 0) {
                        dispatcher.deliver(value);
                    }
                    break;
                }
            case 2:
                {
                    // Classifies the active connection into a code and reports it to the monitor
                    // that owns the receiver.
                    NetworkTypeMonitor.Receiver receiver = (NetworkTypeMonitor.Receiver) first;
                    Context context = (Context) second;
                    NetworkTypeMonitor monitor = receiver.this$0;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    // Starts at 1, which is kept when there is no active network or it is not
                    // connected.
                    int networkType = 1;
                    // Maps the active connection to a network type code.
                    resolved: {
                        unknown: {
                            // A missing ConnectivityManager, or a SecurityException from the
                            // lookup, exits the unknown block and ends at code 0.
                            if (connectivityManager != null) {
                                NetworkInfo networkInfo;
                                try {
                                    networkInfo = connectivityManager.getActiveNetworkInfo();
                                } catch (SecurityException e) {
                                    break unknown;
                                }
                                if (networkInfo != null && networkInfo.isConnected()) {
                                    // getType values 0, 4 and 5 go on to the subtype switch. A
                                    // value of 1 gives 2, 6 skips to 5, and 9 gives 7. Any other
                                    // value gives 8.
                                    int type = networkInfo.getType();
                                    fourG: {
                                        if (type != 0) {
                                            if (type == 1) {
                                                networkType = 2;
                                                break resolved;
                                            }
                                            if (type != 4 && type != 5) {
                                                if (type != 6) {
                                                    if (type != 9) {
                                                        networkType = 8;
                                                        break resolved;
                                                    }
                                                    networkType = 7;
                                                    break resolved;
                                                }
                                                break fourG;
                                            }
                                        }
                                        // Subtypes 1 and 2 give 3, and the listed group from 3 to
                                        // 17 gives 4. Subtype 13 leaves the switch and takes 5,
                                        // and 18 gives 2. Subtype 20 gives 9 on API 29 or higher
                                        // and 0 below it. Unlisted subtypes, such as 16 or 19,
                                        // give 6.
                                        switch (networkInfo.getSubtype()) {
                                            case 1:
                                            case 2:
                                                networkType = 3;
                                                break resolved;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 14:
                                            case 15:
                                            case 17:
                                                networkType = 4;
                                                break resolved;
                                            case 13:
                                                break;
                                            case 18:
                                                networkType = 2;
                                                break resolved;
                                            case 20:
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    networkType = 9;
                                                    break resolved;
                                                }
                                                break unknown;
                                            default:
                                                networkType = 6;
                                                break resolved;
                                        }
                                    }
                                    // Reached by subtype 13 and by type 6.
                                    networkType = 5;
                                }
                                break resolved;
                            }
                        }
                        // Only the unknown path gets here; every other outcome has already left
                        // the resolved block.
                        networkType = 0;
                    }

                    // On API 31 and above, a code of 5 is not reported here. Instead, a callback
                    // for the monitor is registered on the monitor's executor and then
                    // unregistered, and 5 is reported directly only if that throws. getClass()
                    // turns a null TelephonyManager into such a throw.
                    if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                            telephonyManager.getClass();
                            NetworkDisplayCallback callback = new NetworkDisplayCallback(monitor);
                            telephonyManager.registerTelephonyCallback(monitor.executor, callback);
                            telephonyManager.unregisterTelephonyCallback(callback);
                        } catch (RuntimeException e) {
                            monitor.updateNetworkType(5);
                        }
                    } else {
                        // Every other code, and 5 below API 31, is reported directly.
                        monitor.updateNetworkType(networkType);
                    }
                    break;
                }
            case 3:
                {
                    PlaybackHolder holder = (PlaybackHolder) first;
                    DecoderStats stats = (DecoderStats) second;
                    // Empty block only synchronizes on the stats object.
                    synchronized (stats) {
                    }
                    // Acquiring the stats lock above makes writes that other threads made to stats
                    // while holding that lock visible before stats is forwarded here.
                    androidx.media3.exoplayer.c_2.b_2 componentListener = holder.listener;
                    String key = ResourceKeys.DEFAULT_KEY;
                    componentListener.this$0.t.W(stats);
                    break;
                }
            case 4:
                ((EventReceiver) first).receive((EventPayload) second);
                break;
            case 5:
                {
                    // Same in-place replacement as the other adapters; newItems must be non-null,
                    // since addAll runs after clear.
                    SortedListAdapter adapter = (FeedAdapter) first;
                    List newItems = (List) second;
                    ArrayList items = adapter.getItems();
                    items.clear();
                    items.addAll((Collection) newItems);
                    break;
                }
            // kind 6 moved: JsBridge.openInWebView
            case 7:
                ViewOnClickListener.Companion.a((String) first, (String) second);
                break;
            case 8:
                {
                    androidx.camera.camera2.internal.q_2 session = (androidx.camera.camera2.internal.q_2) first;
                    androidx.camera.camera2.internal.o_2 config = (androidx.camera.camera2.internal.o_2) second;
                    // Fails with NullPointerException if session.f is null, before q is called.
                    Objects.requireNonNull(session.f);
                    session.f.q(config);
                    break;
                }
            default:
                {
                    DeviceStateCallbacks.Forwarding forwarding = (DeviceStateCallbacks.Forwarding) first;
                    CameraDevice device = (CameraDevice) second;
                    // Forwards the disconnect for this device to the wrapped delegate callback.
                    forwarding.delegate.onDisconnected(device);
                }
        }

    }
}
