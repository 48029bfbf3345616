/*
 * Animator listener that makes the given view visible as soon as an animation starts; end, cancel
 * and repeat events do nothing.
 */
package eventbanner

import android.animation.Animator
import android.view.View

import app.util3.setVisible

class ViewShowListener(
  val view: View,
) : Animator.AnimatorListener {

  override fun onAnimationEnd(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationStart(animation: Animator) {
    view.setVisible(true)
  }
}
