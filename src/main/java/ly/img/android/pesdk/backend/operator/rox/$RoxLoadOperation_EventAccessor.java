/*
 * Wires RoxLoadOperation to a single worker thread event, with empty synchrony and main thread
 * tables. uploadIfNotSkipped casts lastCaller to RoxLoadOperation and calls uploadImageToTexture,
 * unless ignoreCalledOnWrongThread is true. The getters return the shared static maps and the init
 * Call.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxLoadOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    /**
     * All three maps are created at their declarations. Java runs static initializers in textual
     * order, so workerThreadCalls already exists when the static block below adds to it.
     */
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;
    static {
        // Only the worker thread table receives an entry in this accessor; the synchrony and main
        // thread tables are left empty.
        workerThreadCalls.put( "EditorShowState.IMAGE_RECT", new LayerMenuDispatchCall( 7 ) );
        initCall = new LayerHistoryEventCall( 6 ) ;
    }
        

    private static void onDoNothing( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation) lastCaller;
    }
    public static void doNothing( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onDoNothing( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onUploadIfNotSkipped( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation) lastCaller;
        
		
        // When ignoreCalledOnWrongThread is true, the method returns before the upload. The cast
        // above still runs first, so a lastCaller of the wrong type throws ClassCastException even
        // when the upload is skipped.
        if (ignoreCalledOnWrongThread ) return;
        self.uploadImageToTexture();
    }
    public static void uploadIfNotSkipped( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onUploadIfNotSkipped( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }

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
