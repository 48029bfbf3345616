/*
 * Binds a PaymentMethodItem to a selectable card row. The row shows titles and texts, a radio
 * image, a badge image or a title, a joined list of benefits, and several views whose visibility
 * depends on whether the item is selected. Five observable fields of the item (highlighted,
 * selected benefit text, selected, expanded, summary text) each get a listener slot and a dirty
 * bit, and setItem and invalidateAll add two more bits. executeBindings reads and clears the bits,
 * recomputes values for each bit group and updates only the matching views. Clicks go to five
 * small action classes that send CardState values, or an effect, to the item's listener.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.payment.ui.PaymentMethodItem;
import card.state.BenefitEvent;
import card.state.CardState;
import collections.ListUtils;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductCardBinding8 extends AbstractCardBinding {
   /**
    * Bits 0x1 to 0x10 mark a change in observable slots 0 to 4 (highlighted, benefit text,
    * selected, expanded, summary). 0x20 marks a new item and 0x40 a full refresh. Higher bits
    * appear only in the local copy inside executeBindings, where they steer later steps. The
    * constructor's invalidateAll replaces the all-ones start value with 0x40, and the field is
    * read and written only under the object's lock.
    */
   public long dirtyFlags = -1L;
   /**
    * The five action fields are created on first bind and then reused; each bind only points their
    * model at the current item, so the click listeners keep the same objects.
    */
   public ProductCardBinding8.BackAction backAction;
   public ProductCardBinding8.ItemClickAction itemClickAction;
   public ProductCardBinding8.RetryAction retryAction;
   public ProductCardBinding8.SubmitAction submitAction;
   public ProductCardBinding8.CloseAction closeAction;
   public final Group badgeGroup;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView titleLabel;
   /**
    * The title row and the badge layout are the views looked up by id; they fill slots 20 and 21
    * of the 22-slot bindings array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(kr.zalnobex.me.idus.R.id.ll_title, 20);
      sViewsWithIds.put(kr.zalnobex.me.idus.R.id.cl_badge, 21);
   }

   public ProductCardBinding8(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
   }

   private ProductCardBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // Hands sixteen views to the parent constructor by slot. Of the views kept here, slot 0 is
       // the outer root, slot 12 the constraint layout whose top margin follows highlighting, slot
       // 13 the badge group and slot 17 the summary label.
       super(bindingComponent, root, ((AppCompatTextView)bindings[9]), ((LinearLayoutCompat)bindings[16]), ((AppCompatTextView)bindings[15]), ((LinearLayoutCompat)bindings[14]), ((AppCompatImageView)bindings[3]), ((ComposeView)bindings[10]), ((CardView)bindings[7]), ((AppCompatImageView)bindings[1]), ((AppCompatTextView)bindings[11]), ((LinearLayoutCompat)bindings[19]), ((LinearLayoutCompat)bindings[18]), (LinearLayoutCompat)bindings[2], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[4], (AppCompatImageView)bindings[5], (AppCompatTextView)bindings[8]);
      AppCompatTextView nameView = (AppCompatTextView)bindings[9];
      LinearLayoutCompat nameRowView = (LinearLayoutCompat)bindings[16];
      AppCompatTextView priceView = (AppCompatTextView)bindings[15];
      LinearLayoutCompat priceRowView = (LinearLayoutCompat)bindings[14];
      AppCompatImageView thumbnailView = (AppCompatImageView)bindings[3];
      ConstraintLayout badgeLayout = (ConstraintLayout)bindings[21];
      ComposeView composeView = (ComposeView)bindings[10];
      CardView card = (CardView)bindings[7];
      AppCompatImageView badgeImageView = (AppCompatImageView)bindings[1];
      AppCompatTextView badgeTextView = (AppCompatTextView)bindings[11];
      LinearLayoutCompat radioView = (LinearLayoutCompat)bindings[19];
      LinearLayoutCompat footerView = (LinearLayoutCompat)bindings[18];
      LinearLayoutCompat titleRow = (LinearLayoutCompat)bindings[20];
      // Clears the tag of every mapped view now that the views have been located; the two views
      // found by id (slots 20 and 21) are left as they are.
      this.nameText.setTag(null);
      this.nameRow.setTag(null);
      this.priceText.setTag(null);
      this.priceRow.setTag(null);
      this.thumbnail.setTag(null);
      this.fontStyle.setTag(null);
      this.cardView.setTag(null);
      this.badgeImage.setTag(null);
      this.badgeText.setTag(null);
      this.radioIcon.setTag(null);
      this.footerRow.setTag(null);
      ((LinearLayoutCompat)bindings[0]).setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[12];
      this.rootLayout.setTag(null);
      this.badgeGroup = (Group)bindings[13];
      this.badgeGroup.setTag(null);
      this.titleLabel = (AppCompatTextView)bindings[17];
      this.titleLabel.setTag(null);
      this.actionRow.setTag(null);
      this.countText.setTag(null);
      this.statusText.setTag(null);
      this.arrowImage.setTag(null);
      this.subtitleText.setTag(null);
      this.setRootTag(root);
      // The last step of construction; it queues the first full bind once every view field is
      // assigned.
      this.invalidateAll();
   }

   @Override
   public final void setItem(PaymentMethodItem item) {
      this.item = item;
      synchronized (this) {
         this.dirtyFlags |= 0x20L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Called from onFieldChange for slot 3, the expanded field. fieldId 0 sets bit 0x8, which leads
    * only to the nameRow selected update.
    */
   public final boolean onSelectedChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   /**
    * Called for slot 1, the selected benefit text. fieldId 0 sets bit 0x2, which only refreshes
    * priceText.
    */
   public final boolean onTitleChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   /**
    * Called for slot 0, the highlighted flag. fieldId 0 sets bit 0x1, which only recomputes the
    * root layout's top margin.
    */
   public final boolean onEnabledChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   /**
    * Called for slot 2, the selected flag. fieldId 0 sets bit 0x4, which reruns the radio image,
    * the text style and every selection-dependent visibility.
    */
   public final boolean onBoldChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Snapshot and clear under the lock, so changes that arrive while the views are being bound
      // set new bits for the next pass.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PaymentMethodItem item = this.item;
      float marginTop = 0.0F;
      ProductCardBinding8.CloseAction close;
      ProductCardBinding8.ItemClickAction itemClick;
      ProductCardBinding8.BackAction back;
      boolean hasBadge;
      boolean expanded;
      SpannableStringBuilder benefitsText;
      ProductCardBinding8.RetryAction retry;
      String selectedBenefit;
      Drawable radioDrawable;
      boolean primary;
      String memo;
      String textStyle;
      boolean selectable;
      String title;
      boolean hasDetail;
      String badge;
      ProductCardBinding8.SubmitAction submit;
      String detail;
      boolean selected;
      boolean noBadge;
      String summary;
      boolean hasBenefits;
      if ((0x7fL & dirty) != 0L) {
         long highlightDirty = dirty & 0x61L;
         if (highlightDirty != 0L) {
            ObservableBoolean highlightedField;
            if (item != null) {
               highlightedField = item.getHighlighted();
            } else {
               highlightedField = null;
            }

            // Points listener slot 0 at the current item's highlighted field, or removes it for a
            // null item. Each observed slot below is moved the same way before its value is read.
            this.updateRegistration(0, highlightedField);
            boolean highlighted;
            if (highlightedField != null) {
               highlighted = highlightedField.get();
            } else {
               highlighted = false;
            }

            if (highlightDirty != 0L) {
               dirty |= highlighted ? 65536L : 32768L;
            }

            // Example: highlighted true gives the default_space_16 dimension as the top margin;
            // false, or a null item, gives zero_space. The value is applied near the end under
            // mask 0x61.
            marginTop = this.rootLayout.getResources()
                  .getDimension(highlighted ? kr.zalnobex.me.idus.R.dimen.default_space_16
                  : kr.zalnobex.me.idus.R.dimen.zero_space);
         }

         if ((dirty & 0x62L) != 0L) {
            ObservableField benefitTextField;
            if (item != null) {
               benefitTextField = item.getSelectedBenefitText();
            } else {
               benefitTextField = null;
            }

            this.updateRegistration(1, benefitTextField);
            if (benefitTextField != null) {
               selectedBenefit = (String)benefitTextField.get();
            } else {
               selectedBenefit = null;
            }
         } else {
            selectedBenefit = null;
         }

         // Plain item properties, read only on a new item or a full refresh because none of them
         // is observed here. A null item clears all texts and actions and makes every flag false.
         if ((dirty & 0x60L) != 0L) {
            if (item != null) {
               close = this.closeAction;
               if (close == null) {
                  close = new ProductCardBinding8.CloseAction();
                  this.closeAction = close;
               }

               close.model = item;
               title = item.getTitle();
               itemClick = this.itemClickAction;
               if (itemClick == null) {
                  itemClick = new ProductCardBinding8.ItemClickAction();
                  this.itemClickAction = itemClick;
               }

               itemClick.model = item;
               back = this.backAction;
               if (back == null) {
                  back = new ProductCardBinding8.BackAction();
                  this.backAction = back;
               }

               back.model = item;
               retry = this.retryAction;
               if (retry == null) {
                  retry = new ProductCardBinding8.RetryAction();
                  this.retryAction = retry;
               }

               retry.model = item;
               memo = item.getMemo();
               // Benefits are joined line by line, without a trailing line break
               benefitsText = new SpannableStringBuilder();
               List<CharSequence> benefits;
               List benefitList = benefits = item.getBenefits();
               // Example: entries A, B, C give A, newline, B, newline, C. An empty list leaves the
               // builder empty.
               int index = 0;
               for (Object entry : benefits) {
                  int nextIndex = index + 1;
                  // A negative index can only come from the int counter wrapping around; the loop
                  // then ends with an exception, either from the helper or from the throw that
                  // follows it.
                  if (index < 0) {
                     ListUtils.throwIndexOverflow();
                     throw null;
                  }

                  benefitsText.append((CharSequence)entry);
                  if (index < ListUtils.getLastIndex(benefitList)) {
                     benefitsText.append("\n");
                  }

                  index = nextIndex;
               }

               // An empty badge string means no badge. hasBadge false makes noBadge true, which
               // shows the title text and hides the badge image view.
               hasBadge = item.getBadge().length() > 0;
               badge = item.getBadge();
               primary = item.getPrimary();
               submit = this.submitAction;
               if (submit == null) {
                  submit = new ProductCardBinding8.SubmitAction();
                  this.submitAction = submit;
               }

               submit.model = item;
               hasBenefits = !item.getBenefits().isEmpty();
               detail = item.getDetail();
            } else {
               detail = null;
               badge = null;
               close = null;
               title = null;
               itemClick = null;
               back = null;
               retry = null;
               memo = null;
               benefitsText = null;
               submit = null;
               hasBadge = false;
               primary = false;
               hasBenefits = false;
            }

            noBadge = !hasBadge;
            // A null or empty detail hides countText; any non-empty detail shows it.
            if ((detail != null ? detail.length() : 0) > 0) {
               hasDetail = true;
            } else {
               hasDetail = false;
            }
         } else {
            detail = null;
            badge = null;
            close = null;
            title = null;
            itemClick = null;
            back = null;
            retry = null;
            memo = null;
            benefitsText = null;
            submit = null;
            hasBadge = false;
            primary = false;
            hasBenefits = false;
            noBadge = false;
            hasDetail = false;
         }

         // Selection group: reads selectable and the observed selected flag, and a null item
         // counts as neither. selected picks the radio image and the bold or normal style for
         // statusText, and it feeds every visibility rule below.
         long selectedDirty = dirty & 0x64L;
         if (selectedDirty != 0L) {
            ObservableBoolean selectedField;
            if (item != null) {
               selectable = item.getSelectable();
               selectedField = item.getSelected();
            } else {
               selectedField = null;
               selectable = false;
            }

            this.updateRegistration(2, selectedField);
            if (selectedDirty != 0L) {
               dirty |= selectable ? 16384L : 8192L;
            }

            if (selectedField != null) {
               selected = selectedField.get();
            } else {
               selected = false;
            }

            if ((dirty & 0x64L) != 0L) {
               // Records the selected state as extra local bits. The value for selected includes
               // the 0x100400 and 0x1000 bits tested below, so groupVisible and the benefits list
               // are re-read only for a selected item; the value for unselected includes neither.
               dirty |= selected ? 5248256L : 2624128L;
            }

            if (selected) {
               textStyle = "bold";
            } else {
               textStyle = "normal";
            }

            Context context;
            int drawableRes;
            if (selected) {
               context = this.thumbnail.getContext();
               drawableRes = kr.zalnobex.me.idus.R.drawable.ic_radiobutton_selected_filter;
            } else {
               context = this.thumbnail.getContext();
               drawableRes = kr.zalnobex.me.idus.R.drawable.ic_radiobutton_unselected_filter;
            }

            // Loaded with the thumbnail's context and later shown in the thumbnail view itself.
            radioDrawable = DrawableUtils.getDrawable(context, drawableRes);
         } else {
            textStyle = null;
            selected = false;
            selectable = false;
            radioDrawable = null;
         }

         // Expanded group: only the observed flag; a null item or a null field gives false.
         if ((dirty & 0x68L) != 0L) {
            ObservableBoolean expandedField;
            if (item != null) {
               expandedField = item.getExpanded();
            } else {
               expandedField = null;
            }

            this.updateRegistration(3, expandedField);
            if (expandedField != null) {
               expanded = expandedField.get();
            } else {
               expanded = false;
            }
         } else {
            expanded = false;
         }

         // Summary group: the text of the observed summary field, or null when the item or the
         // field is null.
         if ((dirty & 0x70L) != 0L) {
            ObservableField summaryField;
            if (item != null) {
               summaryField = item.getSummaryText();
            } else {
               summaryField = null;
            }

            this.updateRegistration(4, summaryField);
            if (summaryField != null) {
               summary = (String)summaryField.get();
            } else {
               summary = null;
            }
         } else {
            summary = null;
         }
      } else {
         marginTop = 0.0F;
         benefitsText = null;
         textStyle = null;
         summary = null;
         detail = null;
         radioDrawable = null;
         close = null;
         submit = null;
         title = null;
         itemClick = null;
         back = null;
         selectedBenefit = null;
         retry = null;
         badge = null;
         memo = null;
         hasBenefits = false;
         primary = false;
         expanded = false;
         noBadge = false;
         hasBadge = false;
         hasDetail = false;
         selected = false;
         selectable = false;
      }

      long selectedMask = dirty & 0x64L;
      boolean composeVisible;
      if (selectedMask != 0L) {
         // The fontStyle view is shown only when the item is both selectable and selected; outside
         // the selection group this value is not used.
         composeVisible = selectable ? selected : false;
      } else {
         composeVisible = false;
      }

      boolean groupHidden;
      boolean groupVisible;
      // item.groupVisible is read only when a selected flag has set the bits above; otherwise it
      // and groupHidden stay false.
      if ((dirty & 0x100400L) != 0L) {
         if (item != null) {
            groupVisible = item.groupVisible;
         } else {
            groupVisible = false;
         }

         if ((dirty & 0x400L) != 0L) {
            groupHidden = !groupVisible;
         } else {
            groupHidden = false;
         }
      } else {
         groupVisible = false;
         groupHidden = false;
      }

      // Under the same selected bits, hasBenefits is refreshed from the item even when only the
      // selected flag changed, because the item-level branch did not run in that case.
      if ((dirty & 0x1000L) != 0L && item != null) {
         hasBenefits = !item.getBenefits().isEmpty();
      }

      boolean showBenefits;
      if (selectedMask != 0L) {
         // Folds the selection in. For an unselected item, groupVisible, groupHidden and
         // showBenefits all end up false. For a selected item, groupHidden is the inverse of
         // item.groupVisible and showBenefits is true when the benefits list is non-empty.
         if (!selected) {
            groupHidden = false;
         }

         if (selected) {
            showBenefits = hasBenefits;
         } else {
            showBenefits = false;
         }

         if (!selected) {
            groupVisible = false;
         }

         // These local bits decide whether benefitListEnabled must be read. A true groupHidden or
         // showBenefits sets a bit inside 0x5040000, and showBenefits also sets 0x4000000, which
         // is needed for showBenefitText.
         if (selectedMask != 0L) {
            dirty |= groupHidden ? 262144L : 131072L;
         }

         if ((dirty & 0x64L) != 0L) {
            dirty |= showBenefits ? 83886080L : 41943040L;
         }
      } else {
         showBenefits = false;
         groupHidden = false;
         groupVisible = false;
      }

      boolean benefitListEnabled;
      boolean showBenefitText;
      if ((dirty & 0x5040000L) != 0L) {
         if (item != null) {
            benefitListEnabled = item.benefitListEnabled;
         } else {
            benefitListEnabled = false;
         }

         if ((dirty & 0x4000000L) != 0L) {
            // showBenefitText is the opposite of item.benefitListEnabled and is computed only when
            // benefits are shown.
            showBenefitText = !benefitListEnabled;
         } else {
            showBenefitText = false;
         }
      } else {
         benefitListEnabled = false;
         showBenefitText = false;
      }

      long bindMask = dirty & 0x64L;
      boolean showBack;
      if (bindMask != 0L) {
         // Final values: showBack needs selected, item.groupVisible false and benefitListEnabled
         // true. radioIcon needs selected, a non-empty benefits list and benefitListEnabled true.
         // badgeText needs selected, a non-empty benefits list and benefitListEnabled false.
         // Example: selected, groupVisible false, benefits [A] and benefitListEnabled true show
         // footerRow and radioIcon, and hide badgeText, nameText and badgeGroup.
         showBack = groupHidden ? benefitListEnabled : false;
         if (!showBenefits) {
            benefitListEnabled = false;
         }

         if (!showBenefits) {
            showBenefitText = false;
         }
      } else {
         benefitListEnabled = false;
         showBack = false;
         showBenefitText = false;
      }

      if (bindMask != 0L) {
         // Runs for any change in the selection group. nameText and badgeGroup both follow
         // groupVisible, and statusText gets the bold or normal style chosen above.
         ViewBindingsKt.bindVisibleOrGone(this.nameText, groupVisible);
         this.thumbnail.setImageDrawable(radioDrawable);
         ViewBindingsKt.bindVisible(this.fontStyle, composeVisible);
         ViewBindingsKt.bindVisibleOrGone(this.badgeText, showBenefitText);
         ViewBindingsKt.bindVisible(this.radioIcon, benefitListEnabled);
         ViewBindingsKt.bindVisibleOrGone(this.footerRow, showBack);
         ViewBindingsKt.bindVisibleOrGone(this.badgeGroup, groupVisible);
         ViewBindingsKt.setTextStyle(this.statusText, textStyle, null);
      }

      if ((dirty & 0x60L) != 0L) {
         // Item-level bindings. Click listeners go to nameText and footerRow (both BackAction),
         // nameRow (CloseAction), priceRow (RetryAction), radioIcon (ItemClickAction) and
         // actionRow (SubmitAction), and a null item passes null actions. cardView is shown when
         // benefits exist, and badgeImage when the item is primary.
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.nameText, back);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.nameRow, close);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.priceRow, retry);
         ViewBindingsKt.bindVisibleOrGone(this.cardView, hasBenefits);
         ViewBindingsKt.bindVisibleOrGone(this.badgeImage, primary);
         TextBindingAdapter.setText(this.badgeText, benefitsText);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.radioIcon, itemClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerRow, back);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionRow, submit);
         TextBindingAdapter.setText(this.countText, detail);
         ViewBindingsKt.bindVisibleOrGone(this.countText, hasDetail);
         TextBindingAdapter.setText(this.statusText, title);
         ViewBindingsKt.bindVisibleOrGone(this.statusText, noBadge);
         ViewBindingsKt.bindVisibleOrGone(this.arrowImage, hasBadge);
         // The badge string is passed to loadImage for arrowImage, which the line above shows only
         // when that string is non-empty.
         ViewBindingsKt.loadImage(this.arrowImage, badge, null, null, null, false);
         TextBindingAdapter.setText(this.subtitleText, memo);
      }

      if ((dirty & 0x68L) != 0L) {
         // The expanded state is shown as the selected state of nameRow, not as its visibility.
         ViewBindingsKt.bindSelected(this.nameRow, expanded, null);
      }

      if ((dirty & 0x62L) != 0L) {
         TextBindingAdapter.setText(this.priceText, selectedBenefit);
      }

      if ((dirty & 0x61L) != 0L) {
         // Applies the margin computed in the highlight group.
         DimenUtils.setTopMargin(this.rootLayout, marginTop);
      }

      if ((dirty & 0x70L) != 0L) {
         TextBindingAdapter.setText(this.titleLabel, summary);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId == 4) {
                     ObservableField summaryField = (ObservableField)object;
                     if (fieldId == 0) {
                        synchronized (this) {
                           this.dirtyFlags |= 0x10L;
                           return true;
                        }
                     }
                  }

                  return false;
               }

               ObservableBoolean expandedField = (ObservableBoolean)object;
               return this.onSelectedChanged(fieldId);
            }

            ObservableBoolean selectedField = (ObservableBoolean)object;
            return this.onBoldChanged(fieldId);
         }

         ObservableField benefitTextField = (ObservableField)object;
         return this.onTitleChanged(fieldId);
      }

      ObservableBoolean highlightedField = (ObservableBoolean)object;
      return this.onEnabledChanged(fieldId);
   }

   /**
    * Sends CardState.Loading to the item's listener. executeBindings sets model before attaching
    * the action.
    */
   public static final class BackAction implements Function0 {
      public PaymentMethodItem model;

      @Override
      public final Object invoke() {
         this.model.getListener().onEntityUpdated(CardState.Loading.INSTANCE);
         return null;
      }
   }

   /**
    * Sends CardState.Empty; it is attached to taps on nameRow.
    */
   public static final class CloseAction implements Function0 {
      public PaymentMethodItem model;

      @Override
      public final Object invoke() {
         this.model.getListener().onEntityUpdated(CardState.Empty.INSTANCE);
         return null;
      }
   }

   /**
    * Builds the BenefitList state from the item's benefits at tap time, not from the list that was
    * read at bind time.
    */
   public static final class ItemClickAction implements Function0 {
      public PaymentMethodItem model;

      @Override
      public final Object invoke() {
         PaymentMethodItem item = this.model;
         item.getListener().onEntityUpdated(new CardState.BenefitList(item.getBenefits()));
         return null;
      }
   }

   /**
    * Sends a CardList state holding the item's cards as they are when tapped.
    */
   public static final class RetryAction implements Function0 {
      public PaymentMethodItem model;

      @Override
      public final Object invoke() {
         PaymentMethodItem item = this.model;
         item.getListener().onEntityUpdated(new CardState.CardList(item.getCards()));
         return null;
      }
   }

   public static final class SubmitAction implements Function0 {
      public PaymentMethodItem model;

      @Override
      public final Object invoke() {
         PaymentMethodItem item = this.model;
         EntityEventListener listener = item.getListener();
         // Does nothing for an item that is already selected. Otherwise it first sends a Selected
         // state for the item and then emits the Dismiss effect, in that order.
         if (!item.getSelected().get()) {
            listener.onEntityUpdated(new CardState.Selected(item));
            listener.emitEffect(BenefitEvent.Dismiss.INSTANCE);
         }

         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 115, which goes to setItem. A non-null value that is not a
        // PaymentMethodItem makes the cast throw ClassCastException, and other ids return false.
        if (115 == variableId) {
            setItem((PaymentMethodItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
