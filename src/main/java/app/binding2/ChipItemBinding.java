/*
 * Binds an anniversary card model to a chip-style row: an avatar or a fallback image, a close
 * icon, a label chip whose colors follow the card's checked state, and a name text. setModel marks
 * bit 1 and requests a rebind. executeBindings reads the card's fields, picks styles and
 * visibilities and pushes them into the views, while the close end drawable is applied only on
 * full rebinds (bit 2). Clicking the title view runs a reusable action that sends a date-selected
 * event with the card's id, year and date to the card's listener.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.event3.EntityEventListener;
import compound.CompoundDrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import gift.anniversary.GiftAnniversaryEvent;
import app.listitem3.AnniversaryCard;
import kr.zalnobex.me.idus.R;

public final class ChipItemBinding extends ProductSheetBinding {
   /**
    * Maps the icon frame's view id to slot 7, the FrameLayout passed to the base class.
    */
   public static final SparseIntArray ICON_INDICES = new SparseIntArray();
   public ChipClickAction listenerAction;
   /**
    * Dirty bits are 1 for the model and 2 for a full rebind; the constructor's invalidateAll
    * replaces the initial all-ones value.
    */
   public long pendingFlags = -1L;
   public final AppCompatImageView avatarView;
   public final AppCompatImageView badgeView;
   public final AppCompatImageView closeView;

   public ChipItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ICON_INDICES));
   }

   private ChipItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ConstraintLayout)views[0], (FrameLayout)views[7], (AppCompatTextView)views[6], (AppCompatTextView)views[5], (AppCompatTextView)views[4]);
      this.rootLayout.setTag((Object)null);
      this.avatarView = (AppCompatImageView)views[1];
      this.avatarView.setTag((Object)null);
      this.badgeView = (AppCompatImageView)views[2];
      this.badgeView.setTag((Object)null);
      this.closeView = (AppCompatImageView)views[3];
      this.closeView.setTag((Object)null);
      this.titleView.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.actionView.setTag((Object)null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.pendingFlags != 0L;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setModel(AnniversaryCard model) {
      this.model = model;
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      AnniversaryCard model = this.model;
      long modelDirty = dirtyFlags & 3L;
      String titleString = null;
      boolean closeVisibility;
      ChipClickAction listenerActionCastToChipClickActionCC;
      int subtitleColorTint;
      Drawable subtitleBackground;
      int subtitleBackgroundTint;
      boolean badgeVisibility;
      boolean subtitleVisibility;
      String viewsAvatarUrl;
      boolean avatarVisibility;
      String actionString;
      if (modelDirty != 0L) {
         boolean isChecked;
         if (model != null) {
            viewsAvatarUrl = model.getImageUrl();
            listenerActionCastToChipClickActionCC = this.listenerAction;
            if (listenerActionCastToChipClickActionCC == null) {
               listenerActionCastToChipClickActionCC = new ChipClickAction();
               this.listenerAction = listenerActionCastToChipClickActionCC;
            }

            listenerActionCastToChipClickActionCC.item = model;
            // featured drives both the close icon and the avatar, and the badge uses its negation,
            // so exactly one of avatar and badge is visible.
            closeVisibility = model.featured;
            actionString = model.name;
            titleString = model.getLabel();
            isChecked = model.checked;
            avatarVisibility = closeVisibility;
         } else {
            viewsAvatarUrl = null;
            listenerActionCastToChipClickActionCC = null;
            actionString = null;
            isChecked = false;
            avatarVisibility = false;
            closeVisibility = false;
         }

         if (modelDirty != 0L) {
            dirtyFlags |= isChecked ? 168L : 84L;
         }

         badgeVisibility = !avatarVisibility;
         // the checked state selects the chip's background, tint and text color
         subtitleBackground = DrawableUtils.getDrawable(this.subtitleView.getContext(),
               isChecked ? R.drawable.round_chip_solid_ff7b30 : R.drawable.round_solid_transparent_stroke_white);
         subtitleBackgroundTint = ViewDataBinding.getColorFromResource(this.subtitleView, isChecked ? R.color.red_50 : R.color.gray_d9);
         AppCompatTextView chipView;
         int colorRes;
         if (isChecked) {
            chipView = this.subtitleView;
            colorRes = R.color.red_500;
         } else {
            chipView = this.subtitleView;
            colorRes = R.color.color_666;
         }

         subtitleColorTint = ViewDataBinding.getColorFromResource(chipView, colorRes);
         // Empty and null labels both count as length 0, so either one hides the chip; any label
         // of length 1 or more shows it.
         subtitleVisibility = (titleString != null ? titleString.length() : 0) > 0;
      } else {
         subtitleBackground = null;
         viewsAvatarUrl = null;
         listenerActionCastToChipClickActionCC = null;
         titleString = null;
         actionString = null;
         subtitleColorTint = 0;
         avatarVisibility = false;
         closeVisibility = false;
         badgeVisibility = false;
         subtitleVisibility = false;
         subtitleBackgroundTint = 0;
      }

      if ((dirtyFlags & 3L) != 0L) {
         ViewBindingsKt.bindVisibility(this.avatarView, avatarVisibility);
         AppCompatImageView avatar = this.avatarView;
         ViewBindingsKt.loadImage(avatar, viewsAvatarUrl, null, null,
               DrawableUtils.getDrawable(avatar.getContext(), R.drawable.placeholder_artist_profile), true);
         ViewBindingsKt.bindVisibility(this.badgeView, badgeVisibility);
         AppCompatImageView badge = this.badgeView;
         ViewBindingsKt.loadImage(badge, viewsAvatarUrl, null, null,
               DrawableUtils.getDrawable(badge.getContext(), R.drawable.placeholder_artist_profile), false);
         ViewBindingsKt.bindVisibility(this.closeView, closeVisibility);
         // Clicks are attached to the title view, not the close icon; with a null model the
         // listener becomes null.
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, listenerActionCastToChipClickActionCC);
         this.subtitleView.setBackground(subtitleBackground);
         TextBindingAdapter.setText(this.subtitleView, titleString);
         this.subtitleView.setTextColor(subtitleColorTint);
         ViewBindingsKt.bindVisibility(this.subtitleView, subtitleVisibility);
         TextBindingAdapter.setText(this.actionView, actionString);
         // setBackgroundTintList needs API 21, so on older versions the chip keeps its drawable
         // without the tint.
         if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.subtitleView.setBackgroundTintList(ColorStateList.valueOf(subtitleBackgroundTint));
         }
      }

      // Bit 2 comes only from invalidateAll, so the close drawable at the title view's end is
      // applied once per full rebind, not on every model change.
      if ((dirtyFlags & 2L) != 0L) {
         AppCompatTextView closeText = this.titleView;
         CompoundDrawableUtils.setEndDrawable(closeText, DrawableUtils.getDrawable(closeText.getContext(), R.drawable.close_p5), 18);
      }
   }

   static {
      ICON_INDICES.put(R.id.fl_icon, 7);
   }

   /**
    * invoke reads the card held in item and passes its id, year, year name and date, in that
    * order, into a GiftDateSelected event sent to the card's own event listener.
    */
   public static final class ChipClickAction implements Function0 {
      public AnniversaryCard item;

      @Override
      public final Object invoke() {
         AnniversaryCard card = this.item;
         EntityEventListener k = card.eventListener;
         final long id = card.getId();
         final String yearName = card.yearName;
         final String date = card.date;
         final Long year = card.year;
         k.onEntityUpdated(new GiftAnniversaryEvent.GiftDateSelected(id, year, yearName, date));
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((AnniversaryCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
