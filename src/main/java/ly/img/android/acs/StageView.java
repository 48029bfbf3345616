// Used by PreviewRenderer.
package ly.img.android.acs;

/**
 * The view the camera preview is rendered into: {@link #requestRender()} asks for a new frame (from
 * any thread); {@link #render(boolean)} is told when a frame was drawn, with true to ask for the
 * next frame at once.
 */
public interface StageView {
    int getWidth();

    int getHeight();

    void requestRender();

    void render(boolean continueRendering);
}
