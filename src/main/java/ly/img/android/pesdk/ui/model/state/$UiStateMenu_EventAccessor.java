package ly.img.android.pesdk.ui.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * Wires the events that UiStateMenu handles (its @OnEvent methods) to the shared event calls.
 * Every event is a synchrony call; the main-thread and worker maps stay empty.
 */
public class $UiStateMenu_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LayerListSettings.SELECTED_LAYER",
                new ly.img.android.pesdk.backend.decoder.sound.PauseEventCall(11));
        synchronyCalls.put("LoadSettings.SOURCE",
                new ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall(10));
    }

    private static final Call initCall = new ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall(11);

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

    /** Handles LayerListSettings.SELECTED_LAYER. */
    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((UiStateMenu) target).onLayerListSettingsChanged(eventSet.getStateModel(LayerListSettings.class));
    }

    /** Handles LoadSettings.SOURCE. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        ((UiStateMenu) target).openMainMenu();
    }

    /** Replays every handler whose event already has an init call. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean fromTimeOut) {
        if (eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ((UiStateMenu) target).onLayerListSettingsChanged(eventSet.getStateModel(LayerListSettings.class));
        }
        if (eventSet.hasInitCall("LoadSettings.SOURCE")) {
            ((UiStateMenu) target).openMainMenu();
        }
    }
}
