package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that CancelTextButton handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $CancelTextButton_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("UiStateMenu.ENTER_TOOL",
                new ly.img.android.pesdk.backend.layer.LayerHistoryEventCall(19));
        synchronyCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(17));
        synchronyCalls.put("UiStateMenu.LEAVE_TOOL",
                new ly.img.android.pesdk.backend.layer.a_2(18));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.b_2(17);

    /** Runs the delayed handler once the event set's time-out fires. */
    private static final EventSetInterface.TimeOutCallback TIME_OUT =
            new CancelTextButtonTimeOutCallback();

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

    /** Handles UiStateMenu.LEAVE_AND_REVERT_TOOL. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles UiStateMenu.LEAVE_TOOL. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Handles UiStateMenu.ENTER_TOOL. */
    public static void e(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        eventSet.setTimeOut(30, target, TIME_OUT);
    }

    /** Replays every handler whose event already has an init call. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.ENTER_TOOL") ||
                eventSet.hasInitCall("UiStateMenu.LEAVE_TOOL") ||
                eventSet.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            eventSet.setTimeOut(30, target, TIME_OUT);
        }
    }

    /**
     * The delayed part of UiStateMenu.ENTER_TOOL, UiStateMenu.LEAVE_TOOL,
     * UiStateMenu.LEAVE_AND_REVERT_TOOL, called from the time-out callback.
     */
    public static void handleTimeOut(EventSetInterface eventSet, Object target) {
        ((CancelTextButton) target).onToolChanged();
    }
}
