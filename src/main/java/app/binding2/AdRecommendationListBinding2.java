/*
 * Binds a view model's UI state to a screen made of a swipe-refresh list, a floating action
 * button, an included toolbar and an included retry layout. Observable fields from the view
 * model's uiState (title, refreshing flag, network status, FAB visibility) are registered in local
 * slots 1–4. Their change callbacks set bits in pendingFlags, and executeBindings takes a snapshot
 * of those bits and pushes only the affected values into the views. Bit 32 marks a new view model
 * and bit 64 marks a full rebind. A swipe calls onRefresh, which sets the refreshing flag and
 * notifies the view model, while the retry layout gets a reusable action that notifies it too.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

import callback.RefreshListener;
import app.model.ViewBindingsKt;
import category.shop.section.ShopSection;
import app.recommendation.state.ArtistProductFlags;
import app.util3.ObservableExtensionsKt;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel;

public final class AdRecommendationListBinding2 extends AdRecommendationListBinding implements RefreshListener.RefreshCallback {
   /**
    * Seven views are mapped; the static block places the toolbar include at index 4 and the retry
    * include at index 5.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
   /**
    * Maps the list's view id to slot 6 of the views array, so mapBindings places that RecyclerView
    * there.
    */
   public static final SparseIntArray sparseIndices;
   /**
    * Created on the first bind that has a view model, then pointed at each new view model, so the
    * retry layout keeps receiving the same action object.
    */
   public ViewModelAction reloadAction;
   /**
    * Dirty bits are 1 toolbar include, 2 title, 4 refreshing, 8 network status, 16 FAB visibility,
    * 32 view model and 64 full rebind; the initial all-ones value is replaced by the constructor's
    * invalidateAll.
    */
   public long pendingFlags = -1L;
   public final NetworkStatusBinding retryLayout;
   public final RefreshListener refreshListener;

   public AdRecommendationListBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sparseIndices));
   }

   /**
    * Unpacks the mapped views by index into the base class fields, clears the layout tags on bound
    * views, and attaches both includes with setContainedBinding so they are tracked as children of
    * this binding; invalidateAll then schedules the first full bind.
    */
   private AdRecommendationListBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ConstraintLayout)views[1], (FloatingActionButton)views[3], (ToolbarBinding4)views[4], (RecyclerView)views[6], (SwipeRefreshLayout)views[2]);
      this.root.setTag((Object)null);
      this.fab.setTag((Object)null);
      ViewDataBinding header = this.header;
      if (header != null) {
         setContainedBinding(header);
      }

      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.retryLayout = (NetworkStatusBinding)views[5];
      if (this.retryLayout != null) {
         setContainedBinding(this.retryLayout);
      }

      this.refresh.setTag((Object)null);
      setRootTag(root);
      this.refreshListener = new RefreshListener(this);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 64L;
      }

      this.header.invalidateAll();
      this.retryLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.pendingFlags != 0L) {
            return true;
         }
      }

      if (this.header.hasPendingBindings()) {
         return true;
      } else if (this.retryLayout.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0: {
         ToolbarBinding4 header = (ToolbarBinding4)object;
         return this.onLoadingChanged(fieldId);
      }
      case 1: {
         ObservableField title = (ObservableField)object;
         return this.onTitleChanged(fieldId);
      }
      case 2: {
         ObservableBoolean refreshing = (ObservableBoolean)object;
         return this.onErrorChanged(fieldId);
      }
      case 3: {
         ObservableField networkStatus = (ObservableField)object;
         return this.onEmptyChanged(fieldId);
      }
      case 4: {
         ObservableBoolean fabVisible = (ObservableBoolean)object;
         // Field id 0 is the whole-object change id; any other id returns false, telling the
         // framework nothing became dirty.
         if (fieldId == 0) {
            synchronized(this) {
               this.pendingFlags |= 16L;
               return true;
            }
         }

         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.header.setLifecycleOwner(lifecycleOwner);
      this.retryLayout.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setViewModel(AdRecommendationListViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.pendingFlags |= 32L;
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

      AdRecommendationListViewModel viewModel = this.viewModel;
      boolean hasErrorLoading = false;
      String titleViewModelTitle;
      boolean isRefreshed;
      NetworkStatus errorContentViewModelErrorContent;
      ViewModelAction viewModelOnSubmitJust;
      // Each value is read only when its own bit, bit 32 or bit 64 is set; otherwise it keeps its
      // null or false default and the matching view update below is skipped.
      if ((dirtyFlags & 126L) != 0L) {
         ArtistProductFlags flag;
         if (viewModel != null) {
            flag = viewModel.uiState;
         } else {
            flag = null;
         }

         if ((dirtyFlags & 98L) != 0L) {
            ObservableField titleField;
            if (flag != null) {
               titleField = (ObservableField)flag.title;
            } else {
               titleField = null;
            }

            // Registering in slot 1 replaces any earlier title field, so a field from a previous
            // view model stops causing rebinds.
            this.updateRegistration(1, titleField);
            if (titleField != null) {
               titleViewModelTitle = (String)titleField.get();
            } else {
               titleViewModelTitle = null;
            }
         } else {
            titleViewModelTitle = null;
         }

         if ((dirtyFlags & 100L) != 0L) {
            ObservableBoolean isRefreshedViewModelIsRefresh;
            if (flag != null) {
               isRefreshedViewModelIsRefresh = (ObservableBoolean)flag.refreshing;
            } else {
               isRefreshedViewModelIsRefresh = null;
            }

            this.updateRegistration(2, isRefreshedViewModelIsRefresh);
            if (isRefreshedViewModelIsRefresh != null) {
               isRefreshed = isRefreshedViewModelIsRefresh.get();
            } else {
               isRefreshed = false;
            }
         } else {
            isRefreshed = false;
         }

         if ((dirtyFlags & 104L) != 0L) {
            ObservableField emptyText;
            if (flag != null) {
               emptyText = (ObservableField)flag.networkStatus;
            } else {
               emptyText = null;
            }

            this.updateRegistration(3, emptyText);
            if (emptyText != null) {
               errorContentViewModelErrorContent = (NetworkStatus)emptyText.get();
            } else {
               errorContentViewModelErrorContent = null;
            }
         } else {
            errorContentViewModelErrorContent = null;
         }

         // hasErrorLoading stays false when there is no view model or no field, which hides the
         // FAB.
         if ((dirtyFlags & 112L) != 0L) {
            ObservableBoolean isLoadingViewModelIsLoading;
            if (flag != null) {
               isLoadingViewModelIsLoading = (ObservableBoolean)flag.fabVisible;
            } else {
               isLoadingViewModelIsLoading = null;
            }

            this.updateRegistration(4, isLoadingViewModelIsLoading);
            if (isLoadingViewModelIsLoading != null) {
               hasErrorLoading = isLoadingViewModelIsLoading.get();
            }
         }

         // Without a view model the retry layout is given a null action.
         if ((dirtyFlags & 96L) != 0L && viewModel != null) {
            viewModelOnSubmitJust = this.reloadAction;
            if (viewModelOnSubmitJust == null) {
               viewModelOnSubmitJust = new ViewModelAction();
               this.reloadAction = viewModelOnSubmitJust;
            }

            viewModelOnSubmitJust.viewModel = viewModel;
         } else {
            viewModelOnSubmitJust = null;
         }
      } else {
         viewModelOnSubmitJust = null;
         titleViewModelTitle = null;
         errorContentViewModelErrorContent = null;
         isRefreshed = false;
      }

      if ((dirtyFlags & 112L) != 0L) {
         ViewBindingsKt.bindVisibility(this.fab, hasErrorLoading);
      }

      // Bit 64 is set only by invalidateAll, so the FAB click listener, the enabled header, the
      // refresh listener and the refresh color are installed on the first bind and on each full
      // rebind, not on every data change.
      if ((dirtyFlags & 64L) != 0L) {
         ViewBindingsKt.setFabClickListener(this.fab, R.id.rv_products, null);
         this.header.setEnabled(Boolean.TRUE);
         this.refresh.setOnRefreshListener(this.refreshListener);
         int[] colors = new int[1];
         SwipeRefreshLayout refresh = this.refresh;
         colors[0] = ViewDataBinding.getColorFromResource(refresh, R.color.point_color01);
         refresh.setColorSchemeColors(colors);
      }

      if ((dirtyFlags & 98L) != 0L) {
         this.header.setTitle(titleViewModelTitle);
      }

      if ((dirtyFlags & 96L) != 0L) {
         this.retryLayout.setRetryAction(viewModelOnSubmitJust);
      }

      if ((dirtyFlags & 104L) != 0L) {
         this.retryLayout.setNetworkStatus(errorContentViewModelErrorContent);
      }

      if ((dirtyFlags & 100L) != 0L) {
         this.refresh.setRefreshing(isRefreshed);
      }

      // The included bindings run their own pending work after this binding has pushed its values
      // into them.
      executeBindingsOn(this.header);
      executeBindingsOn(this.retryLayout);
   }

   /**
    * Slot 0 handler for the toolbar include. Bit 1 appears in none of the masks in
    * executeBindings, so its only effect is a pass whose work here is executeBindingsOn(header).
    */
   public final boolean onLoadingChanged(int observable) {
      switch(observable) {
      case 0:
         synchronized(this) {
            this.pendingFlags |= 1L;
         }

         return true;
      default:
         return false;
      }
   }

   /**
    * This handler and the next two follow the same rule: only field id 0 marks a bit (2 title, 4
    * refreshing, 8 network status).
    */
   public final boolean onTitleChanged(int observable) {
      switch(observable) {
      case 0:
         synchronized(this) {
            this.pendingFlags |= 2L;
         }

         return true;
      default:
         return false;
      }
   }

   public final boolean onErrorChanged(int observable) {
      switch(observable) {
      case 0:
         synchronized(this) {
            this.pendingFlags |= 4L;
         }

         return true;
      default:
         return false;
      }
   }

   public final boolean onEmptyChanged(int observable) {
      switch(observable) {
      case 0:
         synchronized(this) {
            this.pendingFlags |= 8L;
         }

         return true;
      default:
         return false;
      }
   }

   @Override
   public final void onRefresh() {
      AdRecommendationListViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         ObservableBoolean isLoading = (ObservableBoolean)viewModel.uiState.refreshing;
         ObservableExtensionsKt.setTrue(isLoading);
         viewModel.onEntityAdded(ShopSection.ShopSectionItem.ShopSectionDivider.INSTANCE);
      }
   }

   static {
      // Declares the two includes: the toolbar layout goes into slot 4 under view 0, and the retry
      // layout into slot 5 under view 1.
      String[] toolbarLayouts = {"layout_navigation_toolbar"};
      INCLUDES.setIncludes(0, toolbarLayouts, new int[]{4}, new int[]{R.layout.layout_navigation_toolbar});
      String[] retryLayouts = {"layout_retry"};
      INCLUDES.setIncludes(1, retryLayouts, new int[]{5}, new int[]{R.layout.layout_retry});
      sparseIndices = new SparseIntArray();
      sparseIndices.put(R.id.rv_products, 6);
   }

   /**
    * Retry callback handed to the retry layout. invoke tells the bound view model that a footer
    * entity was added and returns null because Function0 must return a value. It relies on
    * executeBindings having set viewModel.
    */
   public static final class ViewModelAction implements Function0 {
      public AdRecommendationListViewModel viewModel;

      @Override
      public final Object invoke() {
         AdRecommendationListViewModel viewModel = this.viewModel;
         viewModel.onEntityAdded(ShopSection.ShopSectionItem.ShopSectionFooter.INSTANCE);
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((AdRecommendationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
