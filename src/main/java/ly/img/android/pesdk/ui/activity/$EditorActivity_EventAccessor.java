package ly.img.android.pesdk.ui.activity;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.model.state.UIConfigScreenOrientation;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the events that EditorActivity handles to the shared event calls. The menu's accept and
 * cancel clicks run on the calling thread; everything that touches the activity (result, finish,
 * broadcast, orientation) runs on the main thread.
 */
public class $EditorActivity_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("UiStateMenu.ACCEPT_CLICKED",
                new ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall(10));
        synchronyCalls.put("UiStateMenu.CANCEL_CLICKED",
                new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(10));
        mainThreadCalls.put("UiStateMenu.SAVE_CLICKED",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(10));
        mainThreadCalls.put("UiStateMenu.CLOSE_CLICKED",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(9));
        mainThreadCalls.put("LoadState.SOURCE_IS_BROKEN",
                new ly.img.android.pesdk.backend.layer.d_2(9));
        mainThreadCalls.put("LoadState.SOURCE_IS_UNSUPPORTED",
                new ly.img.android.pesdk.backend.layer.c_2(9));
        mainThreadCalls.put("EditorSaveState.EXPORT_START_IN_BACKGROUND",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(9));
        mainThreadCalls.put("EditorSaveState.EXPORT_DONE",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(10));
        mainThreadCalls.put("UIConfigScreenOrientation.ORIENTATION_MODE_CHANGE",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(8));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(10);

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

    /** Handles UiStateMenu.SAVE_CLICKED. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onSaveClicked();
    }

    /** Handles UiStateMenu.CLOSE_CLICKED. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onCloseClicked();
    }

    /** Handles UiStateMenu.ACCEPT_CLICKED. */
    public static void j(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onAcceptClicked(eventSet.getStateModel(UiStateMenu.class));
    }

    /** Handles UiStateMenu.CANCEL_CLICKED. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onCancelClicked(eventSet.getStateModel(UiStateMenu.class));
    }

    /** Handles LoadState.SOURCE_IS_BROKEN. */
    public static void g(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onSourceNotEditable();
    }

    /** Handles LoadState.SOURCE_IS_UNSUPPORTED. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onSourceNotEditable();
    }

    /** Handles EditorSaveState.EXPORT_START_IN_BACKGROUND. */
    public static void l(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onExportStartedInBackground();
    }

    /** Handles EditorSaveState.EXPORT_DONE. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onExportDone();
    }

    /** Handles UIConfigScreenOrientation.ORIENTATION_MODE_CHANGE. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((EditorActivity) target).onOrientationModeChanged(
                eventSet.getStateModel(UIConfigScreenOrientation.class));
    }

    /**
     * Replays, on registration, the handlers whose events tell a state (not a click): a source
     * already found broken or unsupported, and the configured screen orientation.
     */
    public static void h(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("LoadState.SOURCE_IS_BROKEN") ||
                eventSet.hasInitCall("LoadState.SOURCE_IS_UNSUPPORTED")) {
            ((EditorActivity) target).onSourceNotEditable();
        }
        if (eventSet.hasInitCall("UIConfigScreenOrientation.ORIENTATION_MODE_CHANGE")) {
            ((EditorActivity) target).onOrientationModeChanged(
                    eventSet.getStateModel(UIConfigScreenOrientation.class));
        }
    }
}
