package ly.img.android.pesdk.ui.panels;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that MenuToolPanel handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $MenuToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("BackgroundRemovalSettings.REMOVE_BACKGROUND",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(11));
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END",
                new ly.img.android.pesdk.backend.layer.c_2(12));
        synchronyCalls.put("HistoryState.HISTORY_CREATED",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(14));
        synchronyCalls.put("HistoryState.REDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(13));
        synchronyCalls.put("HistoryState.UNDO",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(12));
        synchronyCalls.put("TrimSettings.MUTE_STATE",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(12));
        synchronyCalls.put("VideoState.VIDEO_START",
                new ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall(13));
        synchronyCalls.put("VideoState.VIDEO_STOP",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(14));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(14);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT =
            new MenuOrSpriteDurationTimeOutCallback(0);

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

    /** Handles EditorShowState.LAYER_TOUCH_END. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles VideoState.VIDEO_START. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).updatePlayPauseOption();
    }

    /** Handles VideoState.VIDEO_STOP. */
    public static void h(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).updatePlayPauseOption();
    }

    /** Handles TrimSettings.MUTE_STATE. */
    public static void j(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).updateMuteOption();
    }

    /** Handles BackgroundRemovalSettings.REMOVE_BACKGROUND. */
    public static void k(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).updateRemoveBackgroundOption();
    }

    /** Handles HistoryState.REDO. */
    public static void l(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.HISTORY_CREATED. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Handles HistoryState.UNDO. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((MenuToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO")
                || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ((MenuToolPanel) target).onHistoryButtonStateChanged(eventSet.getStateModel(HistoryState.class));
        }
        if (eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
            ((MenuToolPanel) target).updatePlayPauseOption();
        }
        if (eventSet.hasInitCall("TrimSettings.MUTE_STATE")) {
            ((MenuToolPanel) target).updateMuteOption();
        }
        if (eventSet.hasInitCall("BackgroundRemovalSettings.REMOVE_BACKGROUND")) {
            ((MenuToolPanel) target).updateRemoveBackgroundOption();
        }
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
    }

    /** The delayed part of EditorShowState.LAYER_TOUCH_END, called from the time-out callback. */
    public static void b(EventSetInterface eventSet, Object target) {
        ((MenuToolPanel) target).saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));
    }
}
