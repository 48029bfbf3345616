/*
 * Item animator that slides removed items left by a fifth of the root view width while fading them
 * out, and slides added items back from there while fading in. Each item's duration and start
 * delay come from its position, so all items end together at the full duration. Items sit below
 * zero on the Z axis while animating and return to zero when done.
 */
package ly.img.android.pesdk.ui.animators;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LeftToRightAnimator extends BaseItemAnimator {

  public LeftToRightAnimator() {
    super();
  }

  @Override
  public void animateRemoveImpl(final RecyclerView.ViewHolder holder, int position, int size) {

    long removeDuration = getRemoveDuration();
    // With size 4 and a 400 ms remove duration, position 0 runs 100 ms after a 300 ms delay and
    // position 3 runs 400 ms with no delay. Both end at 400 ms.
    long delay = Math.round((position + 1.0f) / size * removeDuration);

    // Lower positions get a higher Z, so earlier items draw above later ones while sliding.
    ViewCompat.setTranslationZ(holder.itemView, -1 - position);
    ViewCompat.animate(holder.itemView)
        .translationX(-holder.itemView.getRootView().getWidth() * 0.2f)
        .alpha(0)
        .setDuration(delay)
        .setInterpolator(interpolator)
        .setListener(new DefaultRemoveVpaListener(holder))
        .setStartDelay(removeDuration - delay)
        .start();
  }

  @Override
  public void animateAddImpl(final RecyclerView.ViewHolder holder, int position, int size) {

    long addDuration = getAddDuration();
    // This mirrors removal: with size 4 and 400 ms, position 0 runs the full 400 ms at once and
    // position 3 runs 100 ms after a 300 ms delay.
    long delay = Math.round(((float) size - position) / size * addDuration);

    ViewCompat.setTranslationZ(holder.itemView, -1 - position);
    ViewCompat.animate(holder.itemView)
        .translationX(0)
        .alpha(1)
        .setDuration(delay)
        .setInterpolator(interpolator)
        .setListener(new DefaultAddVpaListener(holder))
        .setStartDelay(addDuration - delay)
        .start();

  }

  @Override
  public void onRemoveFinished(final RecyclerView.ViewHolder item) {
    ViewCompat.setTranslationZ(item.itemView, 0);
  }

  @Override
  public void onAddFinished(final RecyclerView.ViewHolder item) {
    ViewCompat.setTranslationZ(item.itemView, 0);
  }

  @Override
  public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    holder.itemView.setTranslationX(-holder.itemView.getRootView().getWidth() * 0.2f);
    holder.itemView.setAlpha(0);
    ViewCompat.setTranslationZ(holder.itemView, -1);

  }

  @Override
  public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
    holder.itemView.setTranslationX(0);
    holder.itemView.setAlpha(1);
    ViewCompat.setTranslationZ(holder.itemView, -1);

  }

  @Override
  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX,
                             int toY) {
    return super.animateMove(holder, fromX, fromY, toX, toY);
  }

}
