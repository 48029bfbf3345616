/*
 * Binds a ProductReviewViewModel to a review list screen. The screen has a toolbar titled with the
 * review count, a header title and a filter label that also act as buttons, a content area, and
 * five included layouts: photo summary, summary item, gift filter chip, list footer and loading
 * progress. Each observable the model exposes is registered under its own local field id, and
 * onFieldChange turns that id into a dirty bit. executeBindings swaps the bits out under the lock
 * and rereads only the observables whose own bit, the model bit or the full-rebind bit is set. It
 * then updates the matching views and runs the pending bindings of every included layout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

import app.review.viewmodel.ProductReviewViewModel;
import app.review.viewmodel.ReviewListState;
import app.productlist.ProductInfo2;
import app.review.summary.ReviewSummaryItemViewModel;
import app.ui.sort.SortState;
import orderreview.model.OrderReviewEvent;
import app.photo.review.ReviewPage;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import compound.CompoundDrawableUtils;
import app.bindings.ToolbarBindingsKt;

public final class ReviewListBinding2 extends AppBarBinding3 {
   /**
    * Fifteen slots. The setIncludes calls record which slot each included layout fills: root slot
    * 0 hosts slots 10 and 11, slot 2 hosts 7 and 8, and slot 3 hosts 9.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
   public static final SparseIntArray sViewsWithIds;
   public ReviewListBinding2.TextSubmitAction mCallbackSubmitReview;
   public ReviewListBinding2.RefreshAction mCallbackBeRefresh;
   /**
    * Bits 1 to 0x800 follow local field ids 0 to 11 (bit = 1 << id), 0x1000 marks a new view model
    * and 0x2000 a full rebind. Every view mask except the 0x2000-only one includes 0x3000, so
    * either of those refreshes all views.
    */
   public long mDirtyFlags = -1L;
   public final ListBinding2 photoSummaryBinding;
   public final ThumbnailBinding giftFilterChipBinding;
   public final AppCompatTextView filterTextView;

   static {
      String[] footerLayouts = {"layout_list_footer_loading", "layout_loading_progress"};
      sIncludes.setIncludes(0, footerLayouts, new int[]{10, 11}, new int[]{R.layout.layout_list_footer_loading, R.layout.layout_loading_progress});
      String[] summaryLayouts = {"layout_photo_review_summary_unit", "layout_review_summary_item"};
      sIncludes.setIncludes(2, summaryLayouts, new int[]{7, 8}, new int[]{R.layout.layout_photo_review_summary_unit, R.layout.layout_review_summary_item});
      String[] filterLayouts = {"layout_gift_review_filter_chip"};
      sIncludes.setIncludes(3, filterLayouts, new int[]{9}, new int[]{R.layout.layout_gift_review_filter_chip});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.coordinator, 12);
      sViewsWithIds.put(R.id.appbar, 13);
      sViewsWithIds.put(R.id.rv_reviews, 14);
   }

   public ReviewListBinding2(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
   }

   private ReviewListBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (AppBarLayout) bindings[13], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[3],
              (AppCompatTextView) bindings[6], (EmptyBinding2) bindings[10], (FlagBinding) bindings[11],
              (BaseThumbnailBinding) bindings[8], (RecyclerView) bindings[14], (Toolbar) bindings[1]);
      this.content.setTag(null);
      this.header.setTag(null);
      this.title.setTag(null);
      // Included bindings are attached as children so their rebind requests go through this
      // binding; the null checks skip slots that the inflated layout lacks.
      androidx.databinding.ViewDataBinding footerBinding = this.profileBar;
      if (footerBinding != null) {
         setContainedBinding(footerBinding);
      }

      androidx.databinding.ViewDataBinding progressBinding = this.actionBar;
      if (progressBinding != null) {
         setContainedBinding(progressBinding);
      }

      androidx.databinding.ViewDataBinding summaryBinding = this.tabs;
      if (summaryBinding != null) {
         setContainedBinding(summaryBinding);
      }

      ((ConstraintLayout) bindings[0]).setTag(null);
      ((LinearLayoutCompat) bindings[2]).setTag(null);
      // Per sIncludes, slot 7 holds the layout_photo_review_summary_unit binding and slot 9 the
      // layout_gift_review_filter_chip binding.
      this.photoSummaryBinding = (ListBinding2) bindings[7];
      if (this.photoSummaryBinding != null) {
         setContainedBinding(this.photoSummaryBinding);
      }

      this.giftFilterChipBinding = (ThumbnailBinding) bindings[9];
      if (this.giftFilterChipBinding != null) {
         setContainedBinding(this.giftFilterChipBinding);
      }

      this.filterTextView = (AppCompatTextView) bindings[4];
      this.filterTextView.setTag(null);
      this.toolbar.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
      // Hands the owner to all five included bindings as well, so they observe with the same owner
      // as this one.
      super.setLifecycleOwner(owner);
      this.photoSummaryBinding.setLifecycleOwner(owner);
      this.tabs.setLifecycleOwner(owner);
      this.giftFilterChipBinding.setLifecycleOwner(owner);
      this.profileBar.setLifecycleOwner(owner);
      this.actionBar.setLifecycleOwner(owner);
   }

   @Override
   public final void setViewModel(ProductReviewViewModel model) {
      this.viewModel = model;
      synchronized (this) {
         // 0x1000 alone forces every observable of the model to be reread and re-registered, since
         // each read mask below includes it.
         this.mDirtyFlags |= 0x1000L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Each onChange handler maps one local field id to one dirty bit and accepts only fieldId 0;
    * onFieldChange lists which id goes to which handler.
    */
   public final boolean onChangeProfileBar(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeActionBar(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeTabs(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeModelReplyAdapterState(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeModelSelectedReply(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeModelWriteReplyState(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeReviewStateContentVisible(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeReviewStateNetworkStatus(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeReviewStateFilterText(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeReviewStateTitle(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeReviewStateReviewCount(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ProductReviewViewModel viewModel = this.viewModel;
      boolean photoSummaryVisible = false;
      ReviewPage writeReply;
      boolean tabsVisible;
      String toolbarTitle;
      boolean loading;
      String filterText;
      boolean filterTextVisible;
      ProductInfo2 selectedReply;
      boolean giftFilterVisible;
      ReviewListBinding2.TextSubmitAction submitAction;
      ReviewListBinding2.RefreshAction refreshAction;
      boolean contentVisible;
      String titleText;
      ReviewSummaryItemViewModel replyAdapter;
      boolean footerVisible;
      // 0x3fd5 is every bit except 2, 8 and 0x20, the ids of included bindings; those need no
      // model value here, so a pass triggered only by them skips all reads.
      if ((0x3fd5L & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x3001L) != 0L) {
            ObservableField writeReplyState;
            if (viewModel != null) {
               writeReplyState = viewModel.writeReplyState;
            } else {
               writeReplyState = null;
            }

            // Registering under id 0 links later changes to onChangeModelWriteReplyState; a null
            // argument when there is no model drops the old listener.
            this.updateRegistration(0, writeReplyState);
            if (writeReplyState != null) {
               writeReply = (ReviewPage) writeReplyState.get();
            } else {
               writeReply = null;
            }

            tabsVisible = false;
            if (writeReply != null) {
               // The photo summary shows only when the current page reports isVisible; a null page
               // keeps it hidden.
               photoSummaryVisible = writeReply.isVisible;
            }
         } else {
            tabsVisible = false;
            writeReply = null;
         }

         // 0x3ec4 gathers the six observables held by reviewState, so reviewState is fetched once
         // for all of them.
         if ((dirtyFlags & 0x3ec4L) != 0L) {
            ReviewListState reviewState;
            if (viewModel != null) {
               reviewState = viewModel.reviewState;
            } else {
               reviewState = null;
            }

            if ((dirtyFlags & 0x3004L) != 0L) {
               ObservableField titleField;
               if (reviewState != null) {
                  titleField = reviewState.titleText;
               } else {
                  titleField = null;
               }

               this.updateRegistration(2, titleField);
               if (titleField != null) {
                  titleText = (String) titleField.get();
               } else {
                  titleText = null;
               }
            } else {
               titleText = null;
            }

            if ((dirtyFlags & 0x3040L) != 0L) {
               ObservableInt reviewCount;
               if (reviewState != null) {
                  reviewCount = reviewState.reviewCount;
               } else {
                  reviewCount = null;
               }

               this.updateRegistration(6, reviewCount);
               // A missing counter counts as 0. The count fills the placeholder of
               // review_with_count, so 12 reviews passes Integer 12 to String.format.
               int count = reviewCount != null ? reviewCount.get() : 0;
               toolbarTitle = String.format(this.toolbar.getResources().getString(R.string.review_with_count),
                       Integer.valueOf(count));
            } else {
               toolbarTitle = null;
            }

            if ((dirtyFlags & 0x3080L) != 0L) {
               ObservableField networkStatus;
               if (reviewState != null) {
                  networkStatus = reviewState.getNetworkStatus();
               } else {
                  networkStatus = null;
               }

               this.updateRegistration(7, networkStatus);
               // Only LOADING turns the progress flag on; any other status or a null field gives
               // false.
               if ((networkStatus != null ? (NetworkStatus) networkStatus.get() : null) == NetworkStatus.LOADING) {
                  loading = true;
               } else {
                  loading = false;
               }
            } else {
               loading = false;
            }

            if ((dirtyFlags & 0x3200L) != 0L) {
               ObservableField filterTextField;
               if (reviewState != null) {
                  filterTextField = reviewState.filterText;
               } else {
                  filterTextField = null;
               }

               this.updateRegistration(9, filterTextField);
               if (filterTextField != null) {
                  filterText = (String) filterTextField.get();
               } else {
                  filterText = null;
               }

               // Null or empty filter text hides the label; for example, "" has length 0 and gives
               // false.
               filterTextVisible = (filterText != null ? filterText.length() : 0) > 0;
            } else {
               filterTextVisible = false;
               filterText = null;
            }

            if ((dirtyFlags & 0x3400L) != 0L) {
               ObservableBoolean contentVisibleField;
               if (reviewState != null) {
                  contentVisibleField = reviewState.isContentVisible;
               } else {
                  contentVisibleField = null;
               }

               this.updateRegistration(10, contentVisibleField);
               if (contentVisibleField != null) {
                  contentVisible = contentVisibleField.get();
               } else {
                  contentVisible = false;
               }
            } else {
               contentVisible = false;
            }

            if ((dirtyFlags & 0x3800L) != 0L) {
               ObservableBoolean footerVisibleField;
               if (reviewState != null) {
                  footerVisibleField = reviewState.isFooterVisible;
               } else {
                  footerVisibleField = null;
               }

               this.updateRegistration(11, footerVisibleField);
               // footerVisible later drives the root view of the footer include, not a view owned
               // here.
               if (footerVisibleField != null) {
                  footerVisible = footerVisibleField.get();
               } else {
                  footerVisible = false;
               }
            } else {
               footerVisible = false;
            }
         } else {
            contentVisible = false;
            footerVisible = false;
            loading = false;
            filterTextVisible = false;
            titleText = null;
            toolbarTitle = null;
            filterText = null;
         }

         if ((dirtyFlags & 0x3010L) != 0L) {
            ObservableField selectedReplyField;
            if (viewModel != null) {
               selectedReplyField = viewModel.selectedReply;
            } else {
               selectedReplyField = null;
            }

            this.updateRegistration(4, selectedReplyField);
            if (selectedReplyField != null) {
               selectedReply = (ProductInfo2) selectedReplyField.get();
            } else {
               selectedReply = null;
            }

            // The gift filter chip is shown whenever any reply is selected, and hidden for null.
            giftFilterVisible = selectedReply != null;
         } else {
            giftFilterVisible = false;
            selectedReply = null;
         }

         // The click actions depend only on the model, so they are rebuilt on a new model or a
         // full rebind. The instances are reused and only repointed at the model, and with no
         // model both listeners are cleared.
         if ((dirtyFlags & 0x3000L) != 0L && viewModel != null) {
            submitAction = this.mCallbackSubmitReview;
            if (submitAction == null) {
               submitAction = new ReviewListBinding2.TextSubmitAction();
               this.mCallbackSubmitReview = submitAction;
            }

            submitAction.value = viewModel;
            refreshAction = this.mCallbackBeRefresh;
            if (refreshAction == null) {
               refreshAction = new ReviewListBinding2.RefreshAction();
               this.mCallbackBeRefresh = refreshAction;
            }

            refreshAction.value = viewModel;
         } else {
            refreshAction = null;
            submitAction = null;
         }

         if ((dirtyFlags & 0x3100L) != 0L) {
            ObservableField replyAdapterState;
            if (viewModel != null) {
               replyAdapterState = viewModel.replyAdapterState;
            } else {
               replyAdapterState = null;
            }

            this.updateRegistration(8, replyAdapterState);
            if (replyAdapterState != null) {
               replyAdapter = (ReviewSummaryItemViewModel) replyAdapterState.get();
            } else {
               replyAdapter = null;
            }

            // tabsVisible starts false above and turns true only when the adapter state is
            // non-null.
            if (replyAdapter != null) {
               tabsVisible = true;
            }
         } else {
            replyAdapter = null;
         }
      } else {
         tabsVisible = false;
         photoSummaryVisible = false;
         giftFilterVisible = false;
         contentVisible = false;
         footerVisible = false;
         loading = false;
         filterTextVisible = false;
         refreshAction = null;
         replyAdapter = null;
         selectedReply = null;
         writeReply = null;
         titleText = null;
         toolbarTitle = null;
         filterText = null;
         submitAction = null;
      }

      if ((dirtyFlags & 0x3400L) != 0L) {
         ViewBindingsKt.bindVisibility(this.content, contentVisible);
      }

      if ((dirtyFlags & 0x3004L) != 0L) {
         TextBindingAdapter.setText(this.title, titleText);
      }

      if ((dirtyFlags & 0x3000L) != 0L) {
         // The title and filter label double as buttons: the title submits the typed text and the
         // filter label sends a sort request.
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.title, submitAction);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.filterTextView, refreshAction);
      }

      if ((dirtyFlags & 0x3800L) != 0L) {
         ViewBindingsKt.bindVisibility(this.profileBar.getRoot(), footerVisible);
      }

      if ((dirtyFlags & 0x3080L) != 0L) {
         // The loading flag goes to the included progress binding instead of a view here.
         this.actionBar.setFlagB(loading);
      }

      if ((dirtyFlags & 0x3100L) != 0L) {
         // Included bindings receive their data through their own setters and apply it when
         // executeBindingsOn runs below.
         this.tabs.setViewModel(replyAdapter);
         ViewBindingsKt.bindVisibility(this.tabs.getRoot(), tabsVisible);
      }

      if ((dirtyFlags & 0x3001L) != 0L) {
         // The current page goes to the photo summary binding, whose root follows the page's
         // isVisible flag.
         this.photoSummaryBinding.setListModel(writeReply);
         ViewBindingsKt.bindVisibility(this.photoSummaryBinding.getRoot(), photoSummaryVisible);
      }

      if ((dirtyFlags & 0x3010L) != 0L) {
         this.giftFilterChipBinding.setThumbnail(selectedReply);
         ViewBindingsKt.bindVisibility(this.giftFilterChipBinding.getRoot(), giftFilterVisible);
      }

      if ((dirtyFlags & 0x3200L) != 0L) {
         TextBindingAdapter.setText(this.filterTextView, filterText);
         ViewBindingsKt.bindVisibility(this.filterTextView, filterTextVisible);
      }

      // Model-independent setup happens only on a full rebind: the end arrow drawable on the
      // filter label and the toolbar back handler.
      if ((dirtyFlags & 0x2000L) != 0L) {
         AppCompatTextView filterView = this.filterTextView;
         CompoundDrawableUtils.setEndDrawable(filterView, DrawableUtils.getDrawable(filterView.getContext(), R.drawable.arrow_down_p5), 16);
         ToolbarBindingsKt.bindToolbarBack(this.toolbar);
      }

      if ((dirtyFlags & 0x3040L) != 0L) {
         this.toolbar.setTitle(toolbarTitle);
      }

      // Children run after this binding has pushed new data into them, so their views reflect this
      // pass rather than the previous one.
      executeBindingsOn(this.photoSummaryBinding);
      executeBindingsOn(this.tabs);
      executeBindingsOn(this.giftFilterChipBinding);
      executeBindingsOn(this.profileBar);
      executeBindingsOn(this.actionBar);
   }

   @Override
   public final boolean hasPendingBindings() {
      // Pending work anywhere counts: this binding's own dirty bits are checked first, then each
      // included binding.
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.photoSummaryBinding.hasPendingBindings()) {
         return true;
      }
      if (this.tabs.hasPendingBindings()) {
         return true;
      }
      if (this.giftFilterChipBinding.hasPendingBindings()) {
         return true;
      }
      if (this.profileBar.hasPendingBindings()) {
         return true;
      }
      if (this.actionBar.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      // 0x2000 marks the one-time initial bind
      synchronized (this) {
         this.mDirtyFlags = 8192L;
      }

      // Children are invalidated too, so a full rebind also refreshes views that this binding does
      // not set directly.
      this.photoSummaryBinding.invalidateAll();
      this.tabs.invalidateAll();
      this.giftFilterChipBinding.invalidateAll();
      this.profileBar.invalidateAll();
      this.actionBar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids: 0 writeReplyState, 1 actionBar, 2 title, 3 profileBar, 4 selectedReply, 5
      // tabs, 6 reviewCount, 7 networkStatus, 8 replyAdapterState, 9 filterText, 10
      // contentVisible, 11 footerVisible; unknown ids return false.
      switch (localFieldId) {
      case 0:
         return this.onChangeModelWriteReplyState(fieldId);
      case 1:
         return this.onChangeActionBar(fieldId);
      case 2:
         return this.onChangeReviewStateTitle(fieldId);
      case 3:
         return this.onChangeProfileBar(fieldId);
      case 4:
         return this.onChangeModelSelectedReply(fieldId);
      case 5:
         return this.onChangeTabs(fieldId);
      case 6:
         return this.onChangeReviewStateReviewCount(fieldId);
      case 7:
         return this.onChangeReviewStateNetworkStatus(fieldId);
      case 8:
         return this.onChangeModelReplyAdapterState(fieldId);
      case 9:
         return this.onChangeReviewStateFilterText(fieldId);
      case 10:
         return this.onChangeReviewStateContentVisible(fieldId);
      case 11:
         // Id 11 is the footer visibility observable, handled inline with bit 0x800.
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 0x800L;
               return true;
            }
         }
         break;
      default:
         break;
      }

      return false;
   }

   /**
    * Title click handler: submits only non-empty input, sending the text and whether inputCount is
    * above 0. value must be set before a click, since it is used without a null check.
    */
   public static final class TextSubmitAction implements Function0 {
      public ProductReviewViewModel value;

      @Override
      public final Object invoke() {
         ProductReviewViewModel viewModel = this.value;
         if (viewModel.inputText.length() > 0) {
            viewModel.onEntityUpdated(new OrderReviewEvent.SubmitText(viewModel.inputText, viewModel.inputCount > 0));
         }
         return null;
      }
   }

   /**
    * Filter label click handler: always posts a SortItems event built from the model's
    * replyPanelItems, with no check on their content.
    */
   public static final class RefreshAction implements Function0 {
      public ProductReviewViewModel value;

      @Override
      public final Object invoke() {
         ProductReviewViewModel viewModel = this.value;
         viewModel.onEntityUpdated(new SortState.SortItems(viewModel.replyPanelItems));
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 matches the id that setViewModel passes to notifyPropertyChanged.
        if (115 == variableId) {
            setViewModel((ProductReviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
