package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LoadState;

/**
 * Wires the events that AcceptTextButton handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $AcceptTextButton_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LoadState.SOURCE_INFO",
                new ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall(-1));
        synchronyCalls.put("UiStateMenu.ENTER_TOOL",
                new ly.img.android.pesdk.backend.layer.LayerEventCall(19));
        synchronyCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL",
                new ly.img.android.pesdk.backend.layer.c_2(18));
        synchronyCalls.put("UiStateMenu.LEAVE_TOOL",
                new ly.img.android.pesdk.backend.layer.d_2(17));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.e_2(20);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT =
            new ly.img.android.pesdk.backend.model.state.a_2(1);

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

    /** Handles UiStateMenu.LEAVE_TOOL. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles UiStateMenu.ENTER_TOOL. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles UiStateMenu.LEAVE_AND_REVERT_TOOL. */
    public static void f(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles LoadState.SOURCE_INFO. */
    public static void onIndexedEvent(EventSetInterface eventSet,
            Object target, boolean fromTimeOut) {
        ((AcceptTextButton) target).onImageBroken(eventSet.getStateModel(LoadState.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.ENTER_TOOL") ||
                eventSet.hasInitCall("UiStateMenu.LEAVE_TOOL") ||
                eventSet.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
        if (eventSet.hasInitCall("LoadState.SOURCE_INFO")) {
            ((AcceptTextButton) target).onImageBroken(eventSet.getStateModel(LoadState.class));
        }
    }

    /**
     * The delayed part of UiStateMenu.ENTER_TOOL, UiStateMenu.LEAVE_TOOL,
     * UiStateMenu.LEAVE_AND_REVERT_TOOL, called from the time-out callback.
     */
    public static void c(EventSetInterface eventSet, Object target) {
        ((AcceptTextButton) target).onToolChanged();
    }
}
