package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Operation abstract implementation for render or write pixels into a {@link GlFrameBufferTexture}
 */
public abstract class GlScreenOperation extends GlOperation {

    private GlFrameBufferTexture offscreenTexture;
    private boolean renderToScreen;

    /**
     * Called on every render with the current source texture.
     * <p/>
     * If renderToOffscreen is false the operation should render to the current frame buffer. <br>
     * If renderToOffscreen is true the operation should write into the given offscreen texture.
     *
     * @param sourceTexture  the source texture.
     * @param renderToOffscreen true if the result should be written into the offscreen texture
     * @param offscreenTexture the offscreen texture to render into, null when rendering to screen
     * @return a texture representing this operation, could be null
     * @see #render(GlTexture, boolean)
     */
    public abstract GlTexture doOperation(GlTexture sourceTexture, boolean renderToOffscreen, GlFrameBufferTexture offscreenTexture);

    /**
     * Final so that subclasses implement only the three-argument form. The mode comes from the
     * field set in render(GlTexture, boolean), so calling plain render() reuses the last mode.
     */
    @Override
    public final GlTexture doOperation(GlTexture sourceTexture) {
        if (renderToScreen) {
            return doOperation(sourceTexture, false, null);
        } else {
            // The offscreen target takes stageWidth and stageHeight at call time, so setSize must
            // come before an offscreen render.
            // The texture is made once and reused; a later render only follows a new stage size,
            // which reallocates its storage on the next bind.
            if (offscreenTexture == null) {
                offscreenTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
                // Filtering and clamp-to-edge wrapping are set before the subclass writes into the
                // texture.
                offscreenTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
            } else {
                offscreenTexture.changeSize(stageWidth, stageHeight);
            }

            return doOperation(sourceTexture, true, offscreenTexture);
        }
    }

    /**
     * Calculate the next texture.
     *
     * @param sourceTexture  the first texture incoming this Texture could be null
     * @param renderToScreen if the result should rendered by you on screen
     * @return the result texture of your operation, could be null
     * @see #doOperation(GlTexture)
     * @see #doOperation(GlTexture, boolean, GlFrameBufferTexture)
     */
    public GlTexture render(GlTexture sourceTexture, boolean renderToScreen) {
        // This must be stored before super.render, because super.render calls
        // doOperation(GlTexture), which reads it.
        this.renderToScreen = renderToScreen;
        return super.render(sourceTexture);
    }
}
