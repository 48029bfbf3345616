/*
 * Binds a ReviewInfo to a card showing a thumbnail, title, subtitle and a favorite button whose
 * selected state follows the model. setViewModel sets bit 1 and requests a rebind. executeBindings
 * reads the model's fields, sets the card's top margin from its spacing flag, and loads the
 * thumbnail. Clicking the favorite button sends an ImageState event built from the current model
 * through the model's events channel.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.ui.state2.ContentState;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import reviewcomment.ReviewInfo;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProfileCardBinding extends ItemBindingBase
  implements ClickHandler.ClickListener
{
  /**
   * Maps the ct_user view id to slot 5 so that mapBindings can find it by id.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * Bit 1 means the view model changed, and bit 2 means the first pass or a full invalidate.
   */
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final ClickHandler clickListener;

  static
  {
    viewsWithIds.put(R.id.ct_user, 5);
  }

  public ProfileCardBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 6, null, viewsWithIds));
  }

  private ProfileCardBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] bindings)
  {
    // Slots 3, 1, 4 and 2 fill the favorite button, thumbnail, and the two texts passed to the
    // base class; slot 0 is the root layout.
    super(paramView, (AppCompatImageButton)bindings[3], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[2], paramComponent);
    ConstraintLayout localUserLayout = (ConstraintLayout)bindings[5];
    this.favoriteButton.setTag(null);
    this.thumbnailImage.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(paramView);
    // The single listener has id 1, and onClick ignores the id.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void setViewModel(ReviewInfo paramReviewInfo)
  {
    this.viewModel = paramReviewInfo;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void onClick(int paramInt)
  {
    ReviewInfo localReviewInfo = this.viewModel;
    if (localReviewInfo != null)
    {
      // A click with no view model set does nothing.
      localReviewInfo.events.send(new ContentState.ImageState(localReviewInfo));
    }
  }

  @Override
  public final void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ReviewInfo localReviewInfo = this.viewModel;
    // The 3L mask means either a model change or the initial pass recomputes every model-driven
    // view.
    long l2 = l1 & 3L;
    boolean bool1 = false;
    String str1 = null;
    String str2;
    float f;
    String str3;
    if (l2 != 0L)
    {
      boolean bool2;
      if (localReviewInfo != null)
      {
        str1 = localReviewInfo.subtitle;
        str2 = localReviewInfo.getTitle();
        bool2 = localReviewInfo.selected;
        bool1 = localReviewInfo.hasSpacing;
        str3 = localReviewInfo.imageUrl;
      }
      else
      {
        bool2 = false;
        str2 = null;
        str3 = null;
      }
      // Repeats the enclosing test, so it always holds here. Bits 8 and 4 are added only to the
      // local copy to record which spacing was chosen.
      if (l2 != 0L)
      {
        l1 |= bool1 ? 8L : 4L;
      }
      // For example, a model with hasSpacing true gives the default_space_16 dimension as the top
      // margin, while false or no model gives zero_space.
      f = this.rootLayout.getResources().getDimension(bool1 ? R.dimen.default_space_16 : R.dimen.zero_space);
      // bool1 is reused: from here it holds the model's selected flag instead of hasSpacing.
      bool1 = bool2;
    }
    else
    {
      f = 0.0F;
      str2 = null;
      str3 = null;
    }
    if ((2L & l1) != 0L)
    {
      // The click listener is attached only on the initial or full-invalidate pass (bit 2), not on
      // every model change.
      this.favoriteButton.setOnClickListener(this.clickListener);
    }
    if ((l1 & 3L) != 0L)
    {
      ViewBindingsKt.setSelectedState(this.favoriteButton, bool1);
      AppCompatImageView localAppCompatImageView = this.thumbnailImage;
      // The same ic_logo_empty drawable is passed for both drawable arguments, along with the
      // center_crop scale option.
      ViewBindingsKt.loadImage(localAppCompatImageView, str3, "center_crop", DrawableUtils.getDrawable(localAppCompatImageView.getContext(), R.drawable.ic_logo_empty),
          DrawableUtils.getDrawable(this.thumbnailImage.getContext(), R.drawable.ic_logo_empty), true);
      DimenUtils.setTopMargin(this.rootLayout, f);
      TextBindingAdapter.setText(this.titleText, str2);
      TextBindingAdapter.setText(this.subtitleText, str1);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 2 replaces any pending bits, and 2 passes both the 2L and 3L tests in
      // executeBindings.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observables are registered, so field changes never dirty this binding.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setViewModel((ReviewInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
