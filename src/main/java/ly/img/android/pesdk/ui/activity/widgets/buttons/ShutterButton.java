/*
 * A button that plays a frame animation from its background drawable on every click, after passing
 * the click on to the listener the caller set. It makes itself the view's real click listener, so
 * the animation runs whichever listener is set.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import ly.img.android.pesdk.ui.camera.R;

public class ShutterButton extends AppCompatButton implements View.OnClickListener {

  final AnimationDrawable frameAnimation;
  View.OnClickListener listener;

  public ShutterButton(Context context) {
    this(context, null, 0);
  }

  public ShutterButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShutterButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundResource(R.drawable.imgly_button_shutter_pressed_animation);
    // The background resource must be an animation list, or this cast throws.
    frameAnimation = (AnimationDrawable) getBackground();
  }

  private void playAnimation() {
    post(new Runnable() {
      @Override
      public void run() {
        // Stopping a running animation first makes start replay it from the first frame on a quick
        // second click.
        if (frameAnimation.isRunning()) {
          frameAnimation.stop();
        }
        frameAnimation.start();

      }
    });

  }


  public void onClick(View v) {
    if (listener != null) {
      listener.onClick(v);
    }
    playAnimation();
  }


  public void setOnClickListener(final View.OnClickListener listener) {
    super.setOnClickListener(this);
    this.listener = listener;
  }
}
