/*
 * Contract for a view holder that runs its own add and remove animations, reporting to a given
 * listener, and sets its starting state before each one.
 */
package ly.img.android.pesdk.ui.animators.holder;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface AnimateViewHolder {
  public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

  public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

  public void preAnimateAddImpl(RecyclerView.ViewHolder holder);

  public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);
}
