/*
 * Turns one-finger drags into yaw and pitch angles for a surface renderer. Touches go through
 * onTouch into a GestureDetector: onDown records the start point, and onScroll converts each move
 * into degree deltas rotated by the current yaw, then writes them into the renderer's matrices.
 * setYaw updates that yaw, and a single tap is passed on as a click.
 */
package app.camera.ui;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, CalleRelViewModel.Listener {

    public final RotatableSurfaceView.Renderer renderer;
    public final PointF lastTouch = new PointF();
    /**
     * Pixels of drag per degree of rotation, so a 100 px move changes an angle by 4 degrees.
     */
    public final float sensitivity;
    public final PointF angles = new PointF();
    public final GestureDetector detector;
    /**
     * Held in radians. Being volatile, a value written by setYaw is seen by onScroll whichever
     * thread calls each.
     */
    public volatile float yaw;

    public RotationGestureListener(Context context,RotatableSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        this.sensitivity = 25;
        this.detector = new GestureDetector(context,this);
        this.yaw = (float) Math.toRadians(180.0);
    }

    @Override
    public final void setYaw(float angle,float[] rotation) {
        // Stores the negated angle; the rotation array is not used.
        this.yaw = -angle;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        lastTouch.set(motionEvent.getX(),motionEvent.getY());
        // Returning true keeps the detector delivering this gesture's scroll events.
        return true;
    } 

    @Override
    public final boolean onScroll(MotionEvent motionEvent,MotionEvent motionEvent2,float f,float f2) {
        // Deltas come from the recorded last point, not from the detector's distance arguments.
        float dx = (motionEvent2.getX() - lastTouch.x) / sensitivity;
        float dy = (motionEvent2.getY() - lastTouch.y) / sensitivity;
        lastTouch.set(motionEvent2.getX(),motionEvent2.getY());

        // Rotate the drag delta by the current yaw; pitch is clamped to +/-45 degrees.
        double currentYaw = yaw;
        float cos = (float) Math.cos(currentYaw);
        float sin = (float) Math.sin(currentYaw);
        // With the initial yaw of pi, cos is -1 and sin is about 0, so yawDelta equals dx and
        // pitchDelta equals -dy.
        float yawDelta = -dx*cos - (-dy*sin);
        float pitchDelta = dy*cos + dx*sin;

        angles.x+=yawDelta;
        angles.y = Math.max(-45.0f,Math.min(45.0f,angles.y+pitchDelta));
        final RotatableSurfaceView.Renderer currentRenderer = this.renderer;
        PointF currentAngles = this.angles;

        // Pitch and both matrices are written together under the renderer's monitor, so code
        // locking the same object sees them in step.
        synchronized(currentRenderer) {
            currentRenderer.pitch = currentAngles.y;
            Matrix.setRotateM(currentRenderer.pitchMatrix,0, -currentAngles.y,(float) Math.cos(currentRenderer.roll),(float) Math.sin(currentRenderer.roll),0.0f);
            Matrix.setRotateM(currentRenderer.yawMatrix,0, -currentAngles.x,0.0f,1.0f,0.0f);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.renderer.outer.performClick();
    }

    @Override
    public final boolean onTouch(View view,MotionEvent motionEvent) {
        return detector.onTouchEvent(motionEvent);
    } 
}
