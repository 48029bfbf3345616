// Stands for the photo editor SDK's piece of the same name (used by
// NativeCompositionVideoEncoder and RoxSaverVideo).
package ly.img.android.pesdk.backend.encoder.video;

import ly.img.android.opengl.textures.GlTexture;

/**
 * Writes the frames of an export into a video file; the GL work of {@link #addFrame} runs between
 * {@link #enable()} and {@link #disable()} on the export's GL thread.
 */
public interface VideoEncoder {

    /**
     * Copies the rest of the source's frames into the output without decoding them (fast trim);
     * returns the presentation time in nanoseconds reached.
     */
    long copyRemainingFramesFromSource() throws IllegalAccessException;

    /** Draws the texture as the next frame at the time in nanoseconds (-1: from the frame rate). */
    void addFrame(GlTexture texture, long presentationTimeNanoseconds);

    /** Draws the texture as the next frame, timed from the frame rate. */
    default void addFrame(GlTexture texture) {
        addFrame(texture, -1L);
    }

    /** Makes the encoder's input surface current for GL drawing. */
    void enable();

    /** Gives the GL thread its previous surface back. */
    void disable();

    /** Ends the streams, waits for the encoders and closes the file. */
    void finalizeVideo();

    /** True when the source is copied unchanged, so no frames need to be drawn. */
    boolean getFastTrimMode();
}
