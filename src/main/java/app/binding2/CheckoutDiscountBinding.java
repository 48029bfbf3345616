/*
 * Binds a PointItemModel to the checkout discount section: coupon title, subtitle and total, a
 * point summary with tags, a notice row and two included point-input layouts. setViewModel or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings then reads the model once,
 * derives texts and visibility flags, pushes them to the views and input states, and runs the two
 * included bindings in the same pass. The static hint and error labels of the inputs are written
 * only after invalidateAll. Clicks on tagContainer go through CouponCallback, which reports the
 * order info only when coupons exist.
 */
package app.binding2;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.visibility2.ArtistFeedBundle;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.checkout.Coupon;
import kr.zalnobex.me.idus.api.model.checkout.CouponInfo;
import kr.zalnobex.me.idus.api.model.checkout.DiscountInfo;
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse;
import app.checkout.order.CheckoutEvent;
import app.checkout.point.PointInputValidator;
import app.checkout.point.PointItemModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CheckoutDiscountBinding extends FlowLayoutBinding2 {
   /**
    * Nineteen slots, matching the count passed to mapBindings; the static block registers the two
    * included layouts in it.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
   /**
    * Views found by id rather than by binding tag; only paddingBottom is listed, at slot 18.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Created on the first pass with a non-null model and then reused; only its viewModel is
    * replaced on later passes.
    */
   public CouponCallback mCallback;
   /**
    * Dirty bits: 1 and 2 come from the two observed input fields, 4 is set when the view model is
    * set, and 8 comes from invalidateAll. The field starts at -1, but the constructor's
    * invalidateAll overwrites it with 8.
    */
   public long mDirtyFlags = -1L;
   public final LinearLayoutCompat containerTotal;
   public final AppCompatTextView textTotalLabel;
   public final AppCompatTextView textCouponLabel;
   public final LinearLayoutCompat containerPoint;
   public final AppCompatTextView textPointLabel;
   public final AppCompatTextView textPointValue;
   public final AppCompatTextView textPointAmount;
   /** The notice row: the base's priceView (slot 15) and priceContainer (slot 14). */
   public final AppCompatTextView noticeView;
   public final LinearLayoutCompat noticeContainer;

   static {
      String[] layouts = new String[]{"layout_checkout_discount_input_point", "layout_checkout_discount_input_point"};
      // Both includes sit inside the view at slot 3, use the same layout, and land in slots 16 and
      // 17.
      sIncludes.setIncludes(3, layouts, new int[]{16, 17}, new int[]{R.layout.layout_checkout_discount_input_point, R.layout.layout_checkout_discount_input_point});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.paddingBottom, 18);
   }

   public CheckoutDiscountBinding(DataBindingComponent bindingComponent, View view) {
      // mapBindings walks the view tree once and fills a 19-slot array from the binding tags, the
      // includes and sViewsWithIds. The private constructor then unpacks that array.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
   }

   private CheckoutDiscountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (FlowLayout) bindings[5], (EditTextBinding5) bindings[17], (EditTextBinding5) bindings[16],
            (LinearLayoutCompat) bindings[12], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13],
            (LinearLayoutCompat) bindings[9], (View) bindings[18], (AppCompatTextView) bindings[15],
            (LinearLayoutCompat) bindings[14]);
      // The layout writes tags on these views for binding lookup; each tag is cleared once its
      // view has been captured.
      this.flowLayout.setTag(null);
      ViewDataBinding first = this.tagLayoutFirst;
      // Registering each included binding as contained ties it to this binding. The null checks
      // cover an include that mapBindings did not fill.
      if (first != null) {
         setContainedBinding(first);
      }
      ViewDataBinding second = this.tagLayoutSecond;
      if (second != null) {
         setContainedBinding(second);
      }
      this.tagContainer.setTag(null);
      this.titleView.setTag(null);
      this.subtitleView.setTag(null);
      this.detailContainer.setTag(null);
      ((LinearLayoutCompat) bindings[0]).setTag(null);
      this.containerTotal = (LinearLayoutCompat) bindings[1];
      this.containerTotal.setTag(null);
      this.textTotalLabel = (AppCompatTextView) bindings[11];
      this.textTotalLabel.setTag(null);
      this.textCouponLabel = (AppCompatTextView) bindings[2];
      this.textCouponLabel.setTag(null);
      ((LinearLayoutCompat) bindings[3]).setTag(null);
      this.containerPoint = (LinearLayoutCompat) bindings[4];
      this.containerPoint.setTag(null);
      this.textPointLabel = (AppCompatTextView) bindings[6];
      this.textPointLabel.setTag(null);
      this.textPointValue = (AppCompatTextView) bindings[7];
      this.textPointValue.setTag(null);
      this.textPointAmount = (AppCompatTextView) bindings[8];
      this.textPointAmount.setTag(null);
      this.noticeView = this.priceView;
      this.noticeContainer = this.priceContainer;
      this.noticeView.setTag(null);
      this.noticeContainer.setTag(null);
      this.setRootTag(view);
      // Runs last, after every field is assigned. It sets bit 8, so the first pass writes the
      // static labels and binds the model values.
      this.invalidateAll();
   }

   /**
    * Stores the model and sets bit 4 so the next pass rebinds every model-derived view. It then
    * notifies property 115 and requests a rebind.
    */
   @Override
   public final void setViewModel(PointItemModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Called for local field 0. Only field id 0, a whole-object change, marks bit 1; returning true
    * tells the framework to request a rebind.
    */
   public final boolean onChangePointInput(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Takes and clears the dirty bits under the lock, so changes made during this pass land in a
    * fresh set, and then binds outside the lock.
    */
   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PointItemModel model = this.viewModel;
      // 0xC selects bits 4 and 8, so model values are rebound after setViewModel or invalidateAll
      // but not after an input-field change.
      long modelFlags = 0xcL & flags;
      CouponCallback couponCallback;
      String title;
      PointInputValidator firstInput;
      SpannedString subtitle;
      String totalLabel;
      boolean noticeVisible;
      boolean hasTags;
      List tags;
      PointInputValidator secondInput;
      boolean pointValueVisible;
      boolean hasCouponLabel;
      String pointLabel;
      String couponLabel;
      String pointAmount;
      String notice;
      boolean detailVisible;
      String pointValue;
      boolean hasPointSummary;
      if (modelFlags != 0L) {
         ArtistFeedBundle pointSummary;
         if (model != null) {
            // The callback is allocated once and pointed at the current model on each pass, so the
            // listener set below reaches the latest model.
            couponCallback = this.mCallback;
            if (couponCallback == null) {
               couponCallback = new CouponCallback();
               this.mCallback = couponCallback;
            }
            couponCallback.viewModel = model;
            notice = model.getMessage();
            title = model.getTitle();
            firstInput = model.getBrireTo();
            subtitle = model.getHint();
            detailVisible = model.isEnabled();
            totalLabel = model.getLabel();
            couponLabel = model.getDescription();
            pointSummary = model.getPointType();
            // The notice row shows only for a non-empty message.
            noticeVisible = !model.getMessage().isEmpty();
            secondInput = model.getIdusPoint();
         } else {
            secondInput = null;
            noticeVisible = false;
            couponLabel = null;
            pointSummary = null;
            couponCallback = null;
            notice = null;
            title = null;
            firstInput = null;
            subtitle = null;
            detailVisible = false;
            totalLabel = null;
         }
         // The point container shows whenever the point summary exists, even if all of its texts
         // are null.
         hasPointSummary = pointSummary != null;
         int couponLabelLength = couponLabel != null ? couponLabel.length() : 0;
         if (pointSummary != null) {
            pointLabel = (String) pointSummary.getTitle();
            pointAmount = (String) pointSummary.getDescription();
            tags = (List) pointSummary.getBadges();
            pointValue = (String) pointSummary.getSubtitle();
         } else {
            tags = null;
            pointLabel = null;
            pointAmount = null;
            pointValue = null;
         }
         // Example: a description of "" or null gives length 0, so containerTotal is hidden.
         hasCouponLabel = couponLabelLength > 0;
         int tagCount = tags != null ? tags.size() : 0;
         // A null subtitle counts as not empty. pointValueVisible is therefore true for null and
         // false only for "", so the text view stays visible but blank when the summary has no
         // subtitle.
         boolean pointValueEmpty = pointValue != null ? pointValue.isEmpty() : false;
         // The tags row shows only when there is at least one badge.
         hasTags = tagCount > 0;
         pointValueVisible = !pointValueEmpty;
      } else {
         secondInput = null;
         notice = null;
         detailVisible = false;
         noticeVisible = false;
         couponLabel = null;
         tags = null;
         pointLabel = null;
         couponCallback = null;
         pointValue = null;
         title = null;
         firstInput = null;
         subtitle = null;
         pointAmount = null;
         totalLabel = null;
         hasPointSummary = false;
         hasCouponLabel = false;
         pointValueVisible = false;
         hasTags = false;
      }

      if (modelFlags != 0L) {
         // The tag list is bound and then decides the flow layout's visibility.
         ViewBindingsKt.bindTags(this.flowLayout, tags);
         ViewBindingsKt.bindVisibility(this.flowLayout, hasTags);
         // Input states go to the included bindings here; executeBindingsOn at the end of this
         // pass renders them.
         this.tagLayoutFirst.setInputState(firstInput);
         this.tagLayoutSecond.setInputState(secondInput);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tagContainer, couponCallback);
         TextBindingAdapter.setText(this.titleView, title);
         TextBindingAdapter.setText(this.subtitleView, subtitle);
         ViewBindingsKt.bindVisibility(this.detailContainer, detailVisible);
         ViewBindingsKt.bindVisibility(this.containerTotal, hasCouponLabel);
         TextBindingAdapter.setText(this.textTotalLabel, totalLabel);
         TextBindingAdapter.setText(this.textCouponLabel, couponLabel);
         ViewBindingsKt.bindVisibility(this.containerPoint, hasPointSummary);
         TextBindingAdapter.setText(this.textPointLabel, pointLabel);
         TextBindingAdapter.setText(this.textPointValue, pointValue);
         ViewBindingsKt.bindVisibility(this.textPointValue, pointValueVisible);
         TextBindingAdapter.setText(this.textPointAmount, pointAmount);
         TextBindingAdapter.setText(this.noticeView, notice);
         ViewBindingsKt.bindVisibility(this.noticeContainer, noticeVisible);
      }

      // static labels of the two included point inputs, set once after invalidateAll()
      if ((flags & 8L) != 0L) {
         // String.format with no arguments still parses the text, so a percent sign in these
         // resources must be written as %%, and a lone format specifier would throw.
         this.tagLayoutFirst.setHintText(String.format(this.getRoot().getResources().getString(R.string.have_point)));
         this.tagLayoutFirst.setErrorText(String.format(this.getRoot().getResources().getString(R.string.gift_card_point)));
         this.tagLayoutSecond.setHintText(String.format(this.getRoot().getResources().getString(R.string.have_idus_point)));
         this.tagLayoutSecond.setErrorText(String.format(this.getRoot().getResources().getString(R.string.point)));
      }

      // The included bindings run after their state and labels are set, so they show this pass's
      // values. Running them on every pass also applies changes made inside them together with the
      // parent.
      executeBindingsOn(this.tagLayoutSecond);
      executeBindingsOn(this.tagLayoutFirst);
   }

   /**
    * Pending if this binding has dirty bits or either included binding still has work.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.tagLayoutSecond.hasPendingBindings()) {
         return true;
      }
      if (this.tagLayoutFirst.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   /**
    * Replaces the bits with 8 instead of adding to them; bit 8 alone still falls inside 0xC, so
    * model values are rebound too. Both includes are invalidated so they rebind fully as well.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 8L;
      }
      this.tagLayoutSecond.invalidateAll();
      this.tagLayoutFirst.invalidateAll();
      this.requestRebind();
   }

   /**
    * Local field 0 goes to onChangePointInput, which sets bit 1; local field 1 with field id 0
    * sets bit 2. Both bits lie outside 0xC and 8, so the pass they trigger only reruns the
    * included bindings.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            EditTextBinding5 input = (EditTextBinding5) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
         return false;
      }
      EditTextBinding5 input = (EditTextBinding5) object;
      return this.onChangePointInput(fieldId);
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      throw null;
   }

   /**
    * Click handler for tagContainer; it holds the model it was last bound to.
    */
   public static final class CouponCallback implements Function0 {
      public PointItemModel viewModel;

      @Override
      public final Object invoke() {
         PointItemModel model = this.viewModel;
         // Walks order info, discount info and coupon info, and stops without an event at the
         // first null.
         OrderInfoResponse orderInfo = model.getOrderInfo();
         if (orderInfo != null) {
            DiscountInfo discountInfo = orderInfo.getDiscountInfo();
            if (discountInfo != null) {
               CouponInfo couponInfo = discountInfo.getCoupon();
               if (couponInfo != null) {
                  List<Coupon> coupons = couponInfo.getCoupons();
                  // The inner expression is null for an empty list, so the test reduces to a
                  // non-null, non-empty coupon list; for example, an empty list sends no event.
                  if (coupons != null && (coupons.isEmpty() ? null : coupons) != null) {
                     // The event carries the whole order info to the model's point callbacks.
                     model.getPointCallbacks().onEntityUpdated(new CheckoutEvent.OrderInfoEvent(orderInfo));
                  }
               }
            }
         }
         // Returns null because the callback produces no value.
         return null;
      }
   }

    /**
     * Only variable id 115 is accepted and routed to setViewModel; any other id returns false, so
     * the caller knows the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((PointItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
