package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the events that ImgLyTitleBar handles (its @OnEvent methods) to the shared
 * event calls. Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $ImgLyTitleBar_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("UiStateMenu.ENTER_TOOL",
                new ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall(14));
        synchronyCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL",
                new ly.img.android.pesdk.backend.layer.a_2(16));
        synchronyCalls.put("UiStateMenu.LEAVE_TOOL",
                new ly.img.android.pesdk.backend.layer.b_2(16));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.layer.c_2(17);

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
        ((ImgLyTitleBar) target).onMenuStateLeave();
    }

    /** Handles UiStateMenu.ENTER_TOOL. */
    public static void b(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ImgLyTitleBar) target).onMenuStateEnter();
    }

    /** Handles UiStateMenu.LEAVE_AND_REVERT_TOOL. */
    public static void d(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ImgLyTitleBar) target).onMenuStateLeave();
    }

    /** Replays every handler whose event already has an init call. */
    public static void c(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.ENTER_TOOL")) {
            ((ImgLyTitleBar) target).onMenuStateEnter();
        }
        if (eventSet.hasInitCall("UiStateMenu.LEAVE_TOOL") ||
                eventSet.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ((ImgLyTitleBar) target).onMenuStateLeave();
        }
    }
}
