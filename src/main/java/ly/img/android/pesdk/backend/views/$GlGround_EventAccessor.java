package ly.img.android.pesdk.backend.views;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.layer.LayerEventCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryEventCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall;
import ly.img.android.pesdk.backend.layer.c_2;
import ly.img.android.pesdk.backend.layer.d_2;
import ly.img.android.pesdk.backend.layer.e_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Wires the editor's preview display (GlGround) to the events after which the preview must be drawn
 * again (render()), and EditorSaveState.EXPORT_START to startExport() (the export runs in this
 * display's render loop). PlayStateEventCall(8) is the init call.
 * GUESS (k3, session 28): GlGround has no @OnEvent handlers; the ten events are chosen from the
 * EditorShowState / LayerListSettings / ColorAdjustmentSettings / EditorSaveState constants, the
 * method names and Call indices are the ones the dispatch switches call.
 */
public class $GlGround_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.PREVIEW_DIRTY", new PlayStateDispatchCall(9));
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new HistoryMenuDispatchCall(9));
        synchronyCalls.put("EditorShowState.CHANGE_SIZE", new LayerMenuDispatchCall(9));
        synchronyCalls.put("EditorShowState.RESUME", new ResumeEventCall(8));
        synchronyCalls.put("EditorShowState.IMAGE_RECT", new d_2(8));
        synchronyCalls.put("EditorShowState.STAGE_OVERLAP", new c_2(8));
        synchronyCalls.put("EditorShowState.TRANSPARENCY_STATE", new e_2(9));
        synchronyCalls.put("LayerListSettings.PREVIEW_DIRTY", new LayerHistoryEventCall(8));
        synchronyCalls.put("ColorAdjustmentSettings.PREVIEW_DIRTY", new LayerEventCall(9));
        synchronyCalls.put("EditorSaveState.EXPORT_START", new LayerHistoryScreenEventCall(7));
    }

    private static final Call initCall = new PlayStateEventCall(8);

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

    /** EditorShowState.PREVIEW_DIRTY. */
    public static void l(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorShowState.TRANSFORMATION. */
    public static void m(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorShowState.CHANGE_SIZE. */
    public static void i(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorShowState.RESUME. */
    public static void onResumeEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorShowState.IMAGE_RECT. */
    public static void b(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorShowState.STAGE_OVERLAP. */
    public static void k(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorShowState.TRANSPARENCY_STATE. */
    public static void g(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** LayerListSettings.PREVIEW_DIRTY. */
    public static void f(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** ColorAdjustmentSettings.PREVIEW_DIRTY. */
    public static void n(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).render();
    }

    /** EditorSaveState.EXPORT_START. */
    public static void d(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((GlGround) target).startExport();
    }

    /** Replays every handler whose event already has an init call. */
    public static void onPlayStateEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        if (eventSet.hasInitCall("EditorShowState.PREVIEW_DIRTY")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorShowState.CHANGE_SIZE")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorShowState.RESUME")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorShowState.IMAGE_RECT")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorShowState.STAGE_OVERLAP")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorShowState.TRANSPARENCY_STATE")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("LayerListSettings.PREVIEW_DIRTY")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("ColorAdjustmentSettings.PREVIEW_DIRTY")) {
            ((GlGround) target).render();
        }
        if (eventSet.hasInitCall("EditorSaveState.EXPORT_START")) {
            ((GlGround) target).startExport();
        }
    }
}
