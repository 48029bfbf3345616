package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Base class for all image operation that can be apply on a source texture
 *
 * @see GlScreenOperation
 */
public abstract class GlOperation extends GlObject {
    /**
     * Starts true so the first render counts as dirty. It is volatile because flagAsDirty may run
     * on any thread while render runs on the GL thread.
     */
    private volatile boolean isDirty = true;
    private volatile boolean hasDirtyRedrawRequest = true;
    private volatile boolean isSourceDirty = true;
    private Callback callback;

    protected int stageWidth;
    protected int stageHeight;
    protected boolean needSetup = true;

    /**
     * These -1 start values never equal the 0 pair used for a null source. So the very first
     * render marks the source dirty even when no texture is given.
     */
    private int lastSourceTextureHandle = -1;
    private long lastSourceTextureChangeCount = -1;

    /**
     * Bind all events that will set this operation dirty
     *
     * @param stateHandler the stateHandler to use
     */
    public abstract void bindStateHandler(StateHandler stateHandler);

    /**
     * Called on every render with the current source texture.
     *
     * @param sourceTexture the source texture
     * @return the result texture of the operation, could be null
     */
    public abstract GlTexture doOperation(GlTexture sourceTexture);

    /**
     * Called on the first render, and again after a release, before {@link #doOperation(GlTexture)}.
     */
    public abstract void glSetup();

    /**
     * Let the render system know that the operation must recalculated.
     * <p/>
     * This can be invoked on every thread.
     */
    public void flagAsDirty() {
        // This must read isDirty before the next line sets it. It records whether a new flag
        // arrived while the operation was still dirty.
        hasDirtyRedrawRequest |= isDirty;
        this.isDirty = true;

        // The callback is copied to a local so that a concurrent setCallback(null) or onRelease
        // cannot null it between the check and the call.
        Callback callback = this.callback;
        if (callback != null) {
            callback.onDirtyFlag(this);
        }
    }

    /**
     * Check if the Operation is dirty and should redraw
     *
     * @return if operation is dirty
     */
    public boolean isDirty() {
        return isDirty;
    }

    /**
     * This function will be called by the GlObject class
     */
    @Override
    public void onRelease() {
        // Clearing needSetup's guard here makes glSetup run again before the next doOperation, as
        // the glSetup contract requires after a release.
        callback = null;
        needSetup = true;
    }

    /**
     * Render the operation. Marks the operation dirty if the source texture has changed and
     * then calls {@link GlOperation#doOperation(GlTexture)}.
     *
     * @param sourceTexture the first texture incoming this Texture could be null
     * @return the result of {@link GlOperation#doOperation(GlTexture)}, could be null
     */
    public GlTexture render(GlTexture sourceTexture) {
        // Setup always precedes doOperation. The flag is cleared only after glSetup returns, so if
        // glSetup throws, setup is tried again on the next render.
        if (needSetup) {
            glSetup();
            needSetup = false;
        }

        final int textureHandler;
        final long changeCount;

        // A null source maps to handle 0 and change count 0. Switching between null and a real
        // texture therefore counts as a source change.
        textureHandler = sourceTexture == null ? 0 : sourceTexture.getTextureHandle();
        changeCount = sourceTexture == null ? 0 : sourceTexture.getChangeCount();

        // A different texture, or new content in the same one, marks both flags dirty. For
        // example, handle 3 going from count 7 to 8 is dirty; handle 3 staying at count 8 is not.
        if (lastSourceTextureChangeCount != changeCount || lastSourceTextureHandle != textureHandler) {
            isDirty = true;
            isSourceDirty = true;
        }
        lastSourceTextureHandle = textureHandler;
        lastSourceTextureChangeCount = changeCount;

        GlTexture outputTex = doOperation(sourceTexture);
        isDirty = hasDirtyRedrawRequest;
        hasDirtyRedrawRequest = false;
        return outputTex;
    }

    /**
     * The callback can be used to catch events, on the moment the operation will be set dirty.
     * The old callback will be release even if the given callback is null.
     *
     * @param callback the new callback
     */
    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    /**
     * Set the size of the textures for the operation.
     *
     * @param stageWidth  the stageWidth of the textures
     * @param stageHeight the stageHeight of the textures
     */
    public void setSize(final int stageWidth, final int stageHeight) {
        this.stageWidth = stageWidth;
        this.stageHeight = stageHeight;
    }

    @Override
    public String toString() {
        return "GlOperation{" +
                "id=" + getClass().getName() +
                '}';
    }

    /**
     * Callback which defines what will happen to a operation in a situation.
     */
    public interface Callback {
        /**
         * Called after operation has been set dirty.
         * Witch means isDirty return true
         *
         * @param operation the operation itself as parameter
         */
        void onDirtyFlag(GlOperation operation);
    }
}
