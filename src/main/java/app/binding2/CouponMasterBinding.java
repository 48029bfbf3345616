/*
 * Binds a coupon-list screen layout to a CartListViewModel. It reads observables from the view
 * model and its uiState, registers each in a numbered slot, and pushes their values into text
 * views, visibility, tints, a switch, a list and two included layouts. Changes are tracked in
 * dirtyFlags: observable slot k sets bit 1<<k through onFieldChange, a new listener sets 0x100 and
 * invalidateAll sets 0x200. executeBindings then recomputes only the parts whose mask overlaps
 * that snapshot. Three nested Function0 actions hold the current view model and serve as click
 * handlers that toggle selection state or reload the cart.
 */
package app.binding2;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartListViewModel;
import app.cart.state2.CartAction;
import app.coupon.item.CouponItemUi;
import app.coupon.list.CouponMasterListItem;
import app.util3.ObservableExtensionsKt;
import com.google.android.gms.internal.ads.tz0_2;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class CouponMasterBinding extends MainScreenBinding3 {
   /**
    * Seventeen view slots are mapped, matching the count given to mapBindings. Slot 11 hosts two
    * included layouts that fill slots 12 and 13.
    */
   public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
   /**
    * Views that have ids but no binding expressions, mapped to slots 14 to 16. Of these, only slot
    * 16 is passed on to the superclass.
    */
   public static final SparseIntArray viewsWithIds;
   /**
    * The three click actions are created lazily in executeBindings and reused across passes; only
    * their viewModel field is reassigned.
    */
   public RefreshAction refreshAction;
   public RetryAction retryAction;
   public ClearAction clearAction;
   /**
    * Bits 0 to 7 mark observable slots 0 to 7, 0x100 marks a new listener and 0x200 a full
    * invalidation. The constructor's invalidateAll replaces the initial -1 with 0x200.
    */
   public long dirtyFlags = -1L;
   public final AppCompatTextView titleView;
   public final FrameLayout retryContainer;
   public final NetworkStatusBinding retryLayout;
   public final FlagBinding loadingLayout;
   public final FrameLayout loadingContainer;
   public final ConstraintLayout headerLayout;
   public final View dividerView;
   public final AppCompatTextView countView;

   static {
      String[] layoutNames = {"layout_retry", "layout_loading_progress"};
      // Both included layouts sit inside the view at index 11.
      includedLayouts.setIncludes(11, layoutNames, new int[]{12, 13}, new int[]{R.layout.layout_retry, R.layout.layout_loading_progress});
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.appbar, 14);
      viewsWithIds.put(R.id.iv_discount, 15);
      viewsWithIds.put(R.id.rv_coupon_master_list, 16);
   }

   public CouponMasterBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the view tree once and fills the 17-slot array that the private
      // constructor reads by index.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
   }

   private CouponMasterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot is cast to the type its view has in the layout. The slot number alone decides
      // which view lands in which field, so reordering the layout misassigns views.
      super(
         bindingComponent,
         root,
         (ConstraintLayout)bindings[9],
         (CoordinatorLayout)bindings[3],
         (ConstraintLayout)bindings[0],
         (RecyclerView)bindings[16],
         (RecyclerView)bindings[2],
         (SwitchCompat)bindings[8],
         (Toolbar)bindings[1]
      );
      // Tags are cleared once mapBindings has used them to locate the views.
      this.root.setTag(null);
      this.coordinator.setTag(null);
      this.content.setTag(null);
      this.titleView = (AppCompatTextView)bindings[10];
      this.titleView.setTag(null);
      this.retryContainer = (FrameLayout)bindings[11];
      this.retryContainer.setTag(null);
      this.retryLayout = (NetworkStatusBinding)bindings[12];
      // Included bindings are registered as contained bindings so their pending work and lifecycle
      // follow this binding.
      if (this.retryLayout != null) {
         setContainedBinding(this.retryLayout);
      }

      this.loadingLayout = (FlagBinding)bindings[13];
      if (this.loadingLayout != null) {
         setContainedBinding(this.loadingLayout);
      }

      this.loadingContainer = (FrameLayout)bindings[4];
      this.loadingContainer.setTag(null);
      this.headerLayout = (ConstraintLayout)bindings[5];
      this.headerLayout.setTag(null);
      this.dividerView = (View)bindings[6];
      this.dividerView.setTag(null);
      this.countView = (AppCompatTextView)bindings[7];
      this.countView.setTag(null);
      this.secondList.setTag(null);
      this.toggle.setTag(null);
      this.toolbar.setTag(null);
      this.setRootTag(root);
      // Starts a pass with 0x200 set, so the first executeBindings fills every view and also runs
      // the one-time setup.
      this.invalidateAll();
   }

   /**
    * Forwards the owner to both included bindings so they observe with the same lifecycle as this
    * one.
    */
   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.retryLayout.setLifecycleOwner(lifecycleOwner);
      this.loadingLayout.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * Stores the view model and marks 0x100, so every value and action is recomputed against it. It
    * then notifies id 115, the id setVariable accepts, and schedules a rebind.
    */
   @Override
   public final void setListener(CartListViewModel viewModel) {
      this.listener = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 0x100L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Handles slot 2, which executeBindings registers with the view model's networkStatus. fieldId
    * 0 means the whole observable changed, and the handler sets 0x4, which the 0x304 mask tests.
    */
   public final boolean onStatusChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles slot 5, the string shown in titleView. It sets 0x20, which the 0x320 mask tests.
    */
   public final boolean onLoadingFlagChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles slot 1, the boolean that drives the switch and both tints. It sets 0x2, which the
    * 0x302 mask tests.
    */
   public final boolean onCouponChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles slot 4, the string shown in countView. It sets 0x10, which the 0x310 mask tests.
    */
   public final boolean onTitleChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles slot 6, the boolean that sets visibility. It sets 0x40, which the 0x340 mask tests.
    */
   public final boolean onEnabledChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x40L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles slot 0, the boolean passed to loadingLayout. It sets 0x1, which the 0x301 mask tests.
    */
   public final boolean onVisibleChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Handles slot 3, the item count bound to secondList. It sets 0x8, which the 0x308 mask tests.
    */
   public final boolean onCountChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   /**
    * Snapshots and clears dirtyFlags under the lock, so a change that arrives mid-pass marks a new
    * pass instead of being lost. Each value is read only when its mask overlaps the snapshot;
    * otherwise it defaults to null, false or 0. Each view is then written under the same mask.
    */
   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CartListViewModel viewModel = this.listener;
      RefreshAction refresh;
      RetryAction retry;
      ClearAction clear;
      NetworkStatus networkStatus;
      int dividerColor;
      int headerColor;
      int count;
      String countText;
      String titleText;
      boolean checked;
      boolean visible;
      boolean loading;
      // 0x3ff covers all ten bits, so this branch is skipped only when nothing is dirty.
      if ((0x3ffL & dirty) != 0L) {
         // The actions depend only on the view model, so only a listener change or full
         // invalidation (0x300) rebuilds them. With a null view model all three are null, and null
         // is handed to the click setters below.
         if ((dirty & 0x300L) != 0L && viewModel != null) {
            refresh = this.refreshAction;
            if (refresh == null) {
               refresh = new RefreshAction();
               this.refreshAction = refresh;
            }
            refresh.viewModel = viewModel;
            retry = this.retryAction;
            if (retry == null) {
               retry = new RetryAction();
               this.retryAction = retry;
            }
            retry.viewModel = viewModel;
            clear = this.clearAction;
            if (clear == null) {
               clear = new ClearAction();
               this.clearAction = clear;
            }
            clear.viewModel = viewModel;
         } else {
            refresh = null;
            retry = null;
            clear = null;
         }

         // Network status is reread on its own bit 0x4 or on 0x300. updateRegistration moves slot
         // 2 to the current field, or to null when the view model is null.
         if ((dirty & 0x304L) != 0L) {
            ObservableField statusField;
            if (viewModel != null) {
               statusField = viewModel.networkStatus;
            } else {
               statusField = null;
            }
            this.updateRegistration(2, statusField);
            if (statusField != null) {
               networkStatus = (NetworkStatus)statusField.get();
            } else {
               networkStatus = null;
            }
         } else {
            networkStatus = null;
         }

         // 0x3fb is every bit except 0x4, meaning every value that comes from uiState.
         if ((dirty & 0x3fbL) != 0L) {
            tz0_2 state;
            if (viewModel != null) {
               state = viewModel.uiState;
            } else {
               state = null;
            }

            // After invalidateAll, dirty is 0x200, which overlaps 0x301, so the boolean is read
            // and registered in slot 0. A later change to it sets only 0x1, rerunning just this
            // read and setFlagB.
            if ((dirty & 0x301L) != 0L) {
               ObservableBoolean loadingField;
               if (state != null) {
                  loadingField = (ObservableBoolean)state.b;
               } else {
                  loadingField = null;
               }
               this.updateRegistration(0, loadingField);
               if (loadingField != null) {
                  loading = loadingField.get();
               } else {
                  loading = false;
               }
            } else {
               loading = false;
            }

            long checkedDirty = dirty & 0x302L;
            if (checkedDirty != 0L) {
               ObservableBoolean checkedField;
               if (state != null) {
                  checkedField = (ObservableBoolean)state.e;
               } else {
                  checkedField = null;
               }
               this.updateRegistration(1, checkedField);
               if (checkedField != null) {
                  checked = checkedField.get();
               } else {
                  checked = false;
               }
               if (checkedDirty != 0L) {
                  dirty |= checked ? 10240L : 5120L;
               }
               // The divider is tinted red_500 when checked and gray_999 otherwise; the header is
               // tinted red_50 or gray_f5. Each color is resolved against its own view.
               dividerColor = ViewDataBinding.getColorFromResource(this.dividerView, checked ? R.color.red_500 : R.color.gray_999);
               ConstraintLayout header;
               int colorRes;
               if (checked) {
                  header = this.headerLayout;
                  colorRes = R.color.red_50;
               } else {
                  header = this.headerLayout;
                  colorRes = R.color.gray_f5;
               }
               headerColor = ViewDataBinding.getColorFromResource(header, colorRes);
            } else {
               checked = false;
               dividerColor = 0;
               headerColor = 0;
            }

            if ((dirty & 0x308L) != 0L) {
               ObservableInt countField;
               if (state != null) {
                  countField = (ObservableInt)state.d;
               } else {
                  countField = null;
               }
               this.updateRegistration(3, countField);
               if (countField != null) {
                  count = countField.get();
               } else {
                  count = 0;
               }
            } else {
               count = 0;
            }

            if ((dirty & 0x310L) != 0L) {
               ObservableField countTextField;
               if (state != null) {
                  countTextField = (ObservableField)state.f;
               } else {
                  countTextField = null;
               }
               this.updateRegistration(4, countTextField);
               if (countTextField != null) {
                  countText = (String)countTextField.get();
               } else {
                  countText = null;
               }
            } else {
               countText = null;
            }

            if ((dirty & 0x320L) != 0L) {
               ObservableField titleField;
               if (state != null) {
                  titleField = (ObservableField)state.g;
               } else {
                  titleField = null;
               }
               this.updateRegistration(5, titleField);
               if (titleField != null) {
                  titleText = (String)titleField.get();
               } else {
                  titleText = null;
               }
            } else {
               titleText = null;
            }

            if ((dirty & 0x340L) != 0L) {
               ObservableBoolean visibleField;
               if (state != null) {
                  visibleField = (ObservableBoolean)state.a;
               } else {
                  visibleField = null;
               }
               this.updateRegistration(6, visibleField);
               if (visibleField != null) {
                  visible = visibleField.get();
               } else {
                  visible = false;
               }
            } else {
               visible = false;
            }

            // Slot 7 is registered only to receive change callbacks; its value is not read here.
            if ((dirty & 0x380L) != 0L) {
               this.updateRegistration(7, state != null ? (ObservableBoolean)state.c : null);
            }
         } else {
            checked = false;
            count = 0;
            countText = null;
            visible = false;
            titleText = null;
            dividerColor = 0;
            headerColor = 0;
            loading = false;
         }
      } else {
         checked = false;
         count = 0;
         countText = null;
         refresh = null;
         visible = false;
         titleText = null;
         retry = null;
         clear = null;
         networkStatus = null;
         dividerColor = 0;
         headerColor = 0;
         loading = false;
      }

      // One boolean controls the visibility of root, loadingContainer and secondList together.
      if ((dirty & 0x340L) != 0L) {
         ViewBindingsKt.setVisible(this.root, visible);
         ViewBindingsKt.setVisible(this.loadingContainer, visible);
         ViewBindingsKt.setVisible(this.secondList, visible);
      }

      if ((dirty & 0x380L) != 0L) {
         // Reruns when slot 7's observable changes, on a new listener, or on full invalidation.
         ViewBindingsKt.setScrollBehavior(this.coordinator, null);
      }

      if ((dirty & 0x320L) != 0L) {
         TextBindingAdapter.setText(this.titleView, titleText);
      }

      // retry runs on titleView clicks and refresh on toggle clicks, while clear becomes the
      // included retry layout's action. All use a throttle delay of 0.
      if ((dirty & 0x300L) != 0L) {
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, retry);
         this.retryLayout.setRetryAction(clear);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.toggle, refresh);
      }

      // The value is pushed into the included binding here and applied when it executes at the end
      // of this pass.
      if ((dirty & 0x304L) != 0L) {
         this.retryLayout.setNetworkStatus(networkStatus);
      }

      if ((dirty & 0x301L) != 0L) {
         this.loadingLayout.setFlagB(loading);
      }

      if ((dirty & 0x302L) != 0L) {
         // setBackgroundTintList exists from API 21, so on older builds only the switch state is
         // applied.
         if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.headerLayout.setBackgroundTintList(ColorStateList.valueOf(headerColor));
            this.dividerView.setBackgroundTintList(ColorStateList.valueOf(dividerColor));
         }
         CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
      }

      if ((dirty & 0x310L) != 0L) {
         TextBindingAdapter.setText(this.countView, countText);
      }

      if ((dirty & 0x308L) != 0L) {
         ViewBindingsKt.bindItemCount(this.secondList, count, 2.0F);
      }

      // Runs only when 0x200 is set, so the spacing decoration and toolbar setup repeat only after
      // invalidateAll, not on listener or value changes.
      if ((0x200L & dirty) != 0L) {
         RecyclerView list = this.secondList;
         float dimension = list.getResources().getDimension(R.dimen.default_space_8);
         app.model.ViewBindingsKt.addSpacingDecoration(this.secondList, R.dimen.default_space_16, list, dimension);
         ToolbarBindingsKt.setupToolbar(this.toolbar);
      }

      // Included bindings run after their values were pushed above, so they show those values in
      // this same pass.
      executeBindingsOn(this.retryLayout);
      executeBindingsOn(this.loadingLayout);
   }

   /**
    * Reports pending work if this binding's own flags are nonzero or either included binding has
    * pending work.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.retryLayout.hasPendingBindings()) {
         return true;
      }
      if (this.loadingLayout.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   /**
    * Assigns rather than ORs 0x200. Every mask tested in executeBindings contains that bit, so the
    * next pass redoes everything, and the children are invalidated as well.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 512L;
      }

      this.retryLayout.invalidateAll();
      this.loadingLayout.invalidateAll();
      this.requestRebind();
   }

   /**
    * Routes the slot numbers used in updateRegistration to their handlers, with slot 7 handled
    * inline. An unknown slot or a fieldId other than 0 returns false, so no rebind is requested.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onVisibleChanged(fieldId);
      case 1:
         return this.onCouponChanged(fieldId);
      case 2:
         return this.onStatusChanged(fieldId);
      case 3:
         return this.onCountChanged(fieldId);
      case 4:
         return this.onTitleChanged(fieldId);
      case 5:
         return this.onLoadingFlagChanged(fieldId);
      case 6:
         return this.onEnabledChanged(fieldId);
      case 7:
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 0x80L;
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
    * Flips the uiState boolean shown by the switch, sends SetLoading with the new value, adjusts
    * selection state, then refetches. It is only created in executeBindings when the view model is
    * non-null.
    */
   public static final class RefreshAction implements Function0 {
      public CartListViewModel viewModel;

      @Override
      public final Object invoke() {
         CartListViewModel viewModel = this.viewModel;
         tz0_2 state = viewModel.uiState;
         ArrayList hiddenSubtitles = viewModel.unavailableSubtitles;
         ObservableExtensionsKt.toggle((ObservableBoolean)state.e);
         ObservableBoolean checked = (ObservableBoolean)state.e;
         viewModel.sendEvent(new CartAction.SetLoading(checked.get()));
         // When switched on, the hidden-subtitle list is emptied and autoSelect is turned off.
         // When switched off, autoSelect is on, pendingCoupon is cleared, and each unavailable
         // master's subtitle is added once; two unavailable masters that share a subtitle leave it
         // in the list a single time.
         if (checked.get()) {
            hiddenSubtitles.clear();
            viewModel.autoSelect = false;
         } else {
            viewModel.autoSelect = true;
            viewModel.pendingCoupon = null;
            for (CouponMasterListItem item : (ArrayList<CouponMasterListItem>)viewModel.couponMasters) {
               if (!item.getCouponAvailable()) {
                  String subtitle = item.getSubtitle();
                  if (!hiddenSubtitles.contains(subtitle)) {
                     hiddenSubtitles.add(subtitle);
                  }
               }

               // A coupon ends up selected exactly when its product is null; the other coupons are
               // deselected.
               for (CouponItemUi coupon : (ArrayList<CouponItemUi>)item.getCoupons()) {
                  coupon.getSelected().set(coupon.product == null);
               }
            }
         }

         // Both branches end with the same refetch, passing a null argument.
         viewModel.fetchCartList(null);
         return null;
      }
   }

   /**
    * Installed on titleView clicks. It sends a LoadCart event with parameters built from the view
    * model's current state.
    */
   public static final class RetryAction implements Function0 {
      public CartListViewModel viewModel;

      @Override
      public final Object invoke() {
         CartListViewModel viewModel = this.viewModel;
         viewModel.sendEvent(new CartAction.LoadCart(viewModel.createLoadParams()));
         return null;
      }
   }

   /**
    * Passed to the included retry layout as its retry action; it refetches the cart list with a
    * null argument.
    */
   public static final class ClearAction implements Function0 {
      public CartListViewModel viewModel;

      @Override
      public final Object invoke() {
         this.viewModel.fetchCartList(null);
         return null;
      }
   }

    /**
     * Accepts only variable id 115, which it routes to setListener. Any other id returns false,
     * telling the caller the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setListener((CartListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
