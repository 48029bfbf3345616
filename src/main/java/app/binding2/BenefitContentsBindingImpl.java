/*
 * Binds an OpenGraphDetail item onto eight text views: six held here, plus the title and subtitle
 * views held by the base class. The constructor maps 14 views from the inflated root, clears their
 * tags and calls invalidateAll. Indexes 1 to 8 are found by binding tag, and 9 to 13 by the view
 * ids listed in sViewsWithIds. setItem (BR id 115) sets bit 1 and requests a rebind, and
 * executeBindings copies the item's strings into all eight views in one pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import friendinvitemodel.OpenGraphDetail;

import textutils.TextBindingAdapter;

public final class BenefitContentsBindingImpl extends TextPairBindingBase {
   public static final SparseIntArray sViewsWithIds;
   public final AppCompatTextView countView;
   public final AppCompatTextView dateView;
   /**
    * Bit 1 marks a new item and bit 2 a full rebind. The constructor's invalidateAll overwrites
    * the starting all-ones value with 2.
    */
   public long dirtyFlags = -1L;
   public final AppCompatTextView nameView;
   public final AppCompatTextView priceLabelView;
   public final AppCompatTextView priceView;
   public final AppCompatTextView statusView;

   public BenefitContentsBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 14 is the size of the mapped array: the root at index 0, the tagged text views at 1 to 8
      // and the layouts found by id at 9 to 13.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
   }

   private BenefitContentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The base class receives indexes 1 and 2 as its title and subtitle views. executeBindings
      // reaches them as titleText and subtitleText.
      super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
      ConstraintLayout benefitLayout = (ConstraintLayout) bindings[11];
      ConstraintLayout leftBenefitLayout = (ConstraintLayout) bindings[10];
      LinearLayoutCompat leftContents = (LinearLayoutCompat) bindings[12];
      ConstraintLayout rightBenefitLayout = (ConstraintLayout) bindings[9];
      LinearLayoutCompat rightContents = (LinearLayoutCompat) bindings[13];
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.nameView = (AppCompatTextView) bindings[3];
      this.nameView.setTag(null);
      this.priceView = (AppCompatTextView) bindings[4];
      this.priceView.setTag(null);
      this.dateView = (AppCompatTextView) bindings[5];
      this.dateView.setTag(null);
      this.statusView = (AppCompatTextView) bindings[6];
      this.statusView.setTag(null);
      this.countView = (AppCompatTextView) bindings[7];
      this.countView.setTag(null);
      this.priceLabelView = (AppCompatTextView) bindings[8];
      this.priceLabelView.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   static {
      sViewsWithIds = new SparseIntArray();
      // Each put maps a view id to its slot in the mapped array, because these views are found by
      // id rather than by binding tag.
      sViewsWithIds.put(R.id.cl_right_benefit, 9);
      sViewsWithIds.put(R.id.cl_left_benefit, 10);
      sViewsWithIds.put(R.id.cl_benefit, 11);
      sViewsWithIds.put(R.id.cl_left_contents, 12);
      sViewsWithIds.put(R.id.cl_right_contents, 13);
   }

   @Override
   public final void setItem(OpenGraphDetail item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      OpenGraphDetail item = this.item;
      // Mask 3 means setItem (1) or invalidateAll (2) has run since the last pass.
      long itemDirty = dirty & 3L;
      String status;
      String count;
      String date;
      String name;
      String price;
      String title;
      String subtitle;
      String priceLabel;
      // With a null item all eight strings stay null. A rebind after setItem(null) therefore
      // passes null to every text view instead of keeping the old text.
      if (itemDirty != 0L && item != null) {
         status = item.status;
         count = item.count;
         date = item.date;
         name = item.name;
         price = item.price;
         // The title is read through getTitle; the other seven values are direct field reads.
         title = item.getTitle();
         subtitle = item.subtitle;
         priceLabel = item.priceLabel;
      } else {
         status = null;
         count = null;
         date = null;
         priceLabel = null;
         name = null;
         price = null;
         title = null;
         subtitle = null;
      }

      // Text is written only when a new item or a full rebind is pending. For example, a second
      // executeBindings call sees dirty 0 and leaves every view alone.
      if (itemDirty != 0L) {
         TextBindingAdapter.setText(this.nameView, name);
         TextBindingAdapter.setText(this.priceView, price);
         TextBindingAdapter.setText(this.dateView, date);
         TextBindingAdapter.setText(this.statusView, status);
         TextBindingAdapter.setText(this.countView, count);
         TextBindingAdapter.setText(this.priceLabelView, priceLabel);
         TextBindingAdapter.setText(this.titleText, title);
         TextBindingAdapter.setText(this.subtitleText, subtitle);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Only this binding's own flags count, because it has no included child bindings to ask.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((OpenGraphDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
