package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that VideoTrimToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $VideoTrimToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LoadState.SOURCE_INFO",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(17));
        synchronyCalls.put("TrimSettings.END_TIME",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(16));
        synchronyCalls.put("TrimSettings.START_TIME",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(16));
        synchronyCalls.put("VideoState.PRESENTATION_TIME",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(16));
        synchronyCalls.put("VideoState.VIDEO_START",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(16));
        synchronyCalls.put("VideoState.VIDEO_STOP",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(17));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(18);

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

    /** Handles LoadState.SOURCE_INFO. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoTrimToolPanel) target).onSourceInfoAvailable();
    }

    /** Handles VideoState.VIDEO_START. */
    public static void onIndexedEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoTrimToolPanel) target).updatePlayState();
    }

    /** Handles VideoState.VIDEO_STOP. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoTrimToolPanel) target).updatePlayState();
    }

    /** Handles VideoState.PRESENTATION_TIME. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoTrimToolPanel) target).updateTimeViews();
    }

    /** Handles TrimSettings.START_TIME. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoTrimToolPanel) target).updateTimeViews();
    }

    /** Handles TrimSettings.END_TIME. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((VideoTrimToolPanel) target).updateTimeViews();
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
            ((VideoTrimToolPanel) target).updatePlayState();
        }
        if (eventSet.hasInitCall("VideoState.PRESENTATION_TIME") || eventSet.hasInitCall("TrimSettings.START_TIME") || eventSet.hasInitCall("TrimSettings.END_TIME")) {
            ((VideoTrimToolPanel) target).updateTimeViews();
        }
    }
}
