package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Wires the event that ToolContainer handles (its @OnEvent method) to the shared event calls.
 * The event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $ToolContainer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(18));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall(18);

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

    /** Handles UiStateMenu.TOOL_STACK_CHANGED. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((ToolContainer) target).onToolStackChanged(eventSet.getStateModel(UiStateMenu.class));
    }

    /** Replays every handler whose event already has an init call. */
    public static void a(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            ((ToolContainer) target).onToolStackChanged(eventSet.getStateModel(UiStateMenu.class));
        }
    }
}
