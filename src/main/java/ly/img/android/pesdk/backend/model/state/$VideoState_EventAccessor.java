package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that VideoState handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $VideoState_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorSaveState.EXPORT_START",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(5));
        synchronyCalls.put("LoadSettings.SOURCE",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(4));
        synchronyCalls.put("LoadState.SOURCE_INFO",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(3));
        synchronyCalls.put("TrimSettings.END_TIME",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(5));
        synchronyCalls.put("TrimSettings.MAX_TIME",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(5));
        synchronyCalls.put("TrimSettings.MIN_TIME",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(5));
        synchronyCalls.put("TrimSettings.START_TIME",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(4));
    }

    private static final Call initCall =
            new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(4);

    @Override
    public Call getInitCall() {
        return initCall;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    /** Handles TrimSettings.MIN_TIME. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoState) target).onVideoTrimLengthChanges();
    }

    /** Handles LoadState.SOURCE_INFO. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoState) target).onVideoTrimLengthChanges();
    }

    /** Handles TrimSettings.END_TIME. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoState) target).onVideoTrimLengthChanges();
    }

    /** Handles LoadSettings.SOURCE. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoState) target).onSourceChanged();
    }

    /** Handles EditorSaveState.EXPORT_START. */
    public static void h(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoState) target).onStartExport();
    }

    /** Handles TrimSettings.MAX_TIME. */
    public static void onPauseEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((VideoState) target).onVideoTrimLengthChanges();
    }

    /** Handles TrimSettings.START_TIME. */
    public static void onPlayStateEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((VideoState) target).onVideoTrimLengthChanges();
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("TrimSettings.START_TIME") ||
                eventSet.hasInitCall("TrimSettings.END_TIME") ||
                eventSet.hasInitCall("TrimSettings.MIN_TIME") ||
                eventSet.hasInitCall("TrimSettings.MAX_TIME") ||
                eventSet.hasInitCall("LoadState.SOURCE_INFO")) {
            ((VideoState) target).onVideoTrimLengthChanges();
        }
        if (eventSet.hasInitCall("LoadSettings.SOURCE")) {
            ((VideoState) target).onSourceChanged();
        }
        if (eventSet.hasInitCall("EditorSaveState.EXPORT_START")) {
            ((VideoState) target).onStartExport();
        }
    }
}
