/*
 * Wires five events from editor, history, layer-list and transform state to
 * RoxLayerCombineOperation. All five are in the synchrony table; the main thread and worker thread
 * tables are empty. Five flagDirty helpers each cast lastCaller and call flagAsDirty on every
 * call. The init-call helper does the same only when any of the five names has a recorded init
 * call. The static maps and init Call are built once when the class is initialised and are shared
 * by all instances through the getters.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxLayerCombineOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;
    static {
        // The TreeMap sorts the five keys as EditorShowState.CANVAS_MODE,
        // HistoryState.HISTORY_CREATED, LayerListSettings.LAYER_LIST,
        // LayerListSettings.PREVIEW_DIRTY, TransformSettings.TRANSFORMATION. Both
        // LayerListSettings keys are kept, because their full strings differ.
        synchronyCalls.put( "EditorShowState.CANVAS_MODE", new IndexedEventCall( 7 ) );
        synchronyCalls.put( "HistoryState.HISTORY_CREATED", new PauseEventCall( 7 ) );
        synchronyCalls.put( "LayerListSettings.LAYER_LIST", new ResumeEventCall( 6 ) );
        synchronyCalls.put( "LayerListSettings.PREVIEW_DIRTY", new PlayStateEventCall( 6 ) );
        synchronyCalls.put( "TransformSettings.TRANSFORMATION", new PlayStateDispatchCall( 7 ) );
        // These static final fields have no initializer at their declaration, so Java requires
        // this block to assign each one exactly once. synchronyCalls is already built at its
        // declaration, so the puts above find a map to fill.
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        initCall = new HistoryMenuDispatchCall( 7 ) ;
    }
        

    /**
     * The five private handlers are identical in body. Each public flagDirty method forwards its
     * three arguments to its own handler, which uses only lastCaller.
     */
    private static void onFlagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty2( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty3( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty3( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty3( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty4( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty4( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty4( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty5( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty5( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty5( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation) lastCaller;
                
		
        // The checks list the same five names as the synchrony table and in the same order.
        // Example: if only TransformSettings.TRANSFORMATION has an init call, four checks return
        // false, the fifth returns true, and the operation is flagged once.
        if (iEventSet.hasInitCall( "EditorShowState.CANVAS_MODE" ) || iEventSet.hasInitCall( "HistoryState.HISTORY_CREATED")
                	 || iEventSet.hasInitCall( "LayerListSettings.LAYER_LIST")
                	 || iEventSet.hasInitCall( "LayerListSettings.PREVIEW_DIRTY")
                	 || iEventSet.hasInitCall( "TransformSettings.TRANSFORMATION")) {
            self.flagAsDirty();
        }
    }
    public static void flagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagIfInitCalled( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }

    /**
     * The same static Call object is returned on each call and to each instance; it is created
     * once in the static block.
     */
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
}
