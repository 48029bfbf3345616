/*
 * Connects the weekly artist detail layout to a SolveViaDetailViewModel. Observable fields of the
 * view model's state are registered under local ids 0 to 8, and each change sets a dirty bit.
 * executeBindings later reads only the marked fields and pushes them into the matching views. A
 * new view model or a full rebind also refreshes six reusable click listeners that turn taps into
 * view model actions; the like listener does its own login check, logging and optimistic update.
 * An included empathy animation binding is kept in step for lifecycle owner, invalidation, pending
 * state and execution.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.ContentType;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel;

import analytics.AnalyticsKt;
import artistdetail.WeeklyArtistDetailState;
import artistimage.ImageList;
import app.solvevia.detail2.SolveViaDetailLogger;
import drawables.DrawableUtils;
import app.empathy.LikeEmpathyUseCase;
import app.empathy.RemoveEmpathyUseCase;
import app.util3.ObservableExtensionsKt;
import app.observer.DispatchingCallback;
import user.session.UserSession;
import app.share2.ShareAction;
import app.share.info.ShareInfo;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import weeklyaction.SolveViaDetailAction;
import weeklyaction.SolveViaDetailEvent;

/**
 * Binds the weekly artist detail screen to SolveViaDetailViewModel. Dirty bits 1 through 256
 * track the nine observed state fields in registration order, 512 marks a new vm, and 1024 marks a
 * full rebind.
 */
public final class SolveViaDetailBinding2 extends SolveViaDetailBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   /**
    * Each listener is created once and then kept. After a view model change, a rebind only
    * re-points its viewModel field, so the views keep the same listener objects.
    */
   public SolveViaDetailBinding2.ArtistProfileClickListener vmArtistProfileClickListener;
   public SolveViaDetailBinding2.ImageClickListener vmImageClickListener;
   public SolveViaDetailBinding2.FollowClickListener vmFollowClickListener;
   public SolveViaDetailBinding2.ShareClickListener vmShareClickListener;
   public SolveViaDetailBinding2.LikeClickListener vmLikeClickListener;
   public SolveViaDetailBinding2.ArtistPageClickListener vmArtistPageClickListener;
   /**
    * Written under synchronized(this) by the onChange methods, setViewModel and invalidateAll, and
    * read and cleared under the same lock in executeBindings. A change that lands while a bind is
    * running is therefore kept for the next pass.
    */
   public long mDirtyFlags;
   /**
    * Binding of the included empathy animation layout, taken from index 13. This binding forwards
    * the lifecycle owner, invalidation and execute calls to it.
    */
   public final EmpathyAnimationBinding mboundView5;
   /**
    * Like icon at index 10; its selected state follows state.liked.
    */
   public final AppCompatImageView mboundView6;
   /**
    * Like count text at index 11, filled from state.likeCountText.
    */
   public final AppCompatTextView mboundView7;

   static {
      // One include, the empathy animation layout, sits in the root at slot 0 and is stored at
      // index 13 of an 18-slot bindings array.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(18);
      sIncludes = includes;
      includes.setIncludes(0, new String[]{"layout_empathy_animation"}, new int[]{13}, new int[]{R.layout.layout_empathy_animation});
      // Views that have ids but no binding expressions get indices 14 to 17, so mapBindings can
      // hand them to the superclass constructor.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.webview, 14);
      viewsWithIds.put(R.id.artistProfile, 15);
      viewsWithIds.put(R.id.floatingActionButton, 16);
      viewsWithIds.put(R.id.divider, 17);
   }

   public SolveViaDetailBinding2(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the inflated tree and returns 18 entries, laid out by the indices in
      // sIncludes and sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
   }

   private SolveViaDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(
         bindingComponent,
         root,
         (ConstraintLayout)bindings[15],
         (AppCompatButton)bindings[12],
         (View)bindings[17],
         (LinearLayoutCompat)bindings[9],
         (Group)bindings[6],
         (AppCompatTextView)bindings[4],
         (AppCompatTextView)bindings[8],
         (AppCompatImageView)bindings[7],
         (AppCompatImageView)bindings[2],
         (ConstraintLayout)bindings[0],
         (AppCompatImageView)bindings[5],
         (AppCompatTextView)bindings[3],
         (Toolbar)bindings[1],
         (ZalnoBexJavaScriptWebView)bindings[14],
         root, (View)bindings[16], (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[3]
      );
      // Starts with every bit set; invalidateAll at the end of the constructor replaces this with
      // the full-rebind bit before any binding runs.
      this.mDirtyFlags = -1L;
      // Clears the tags that mapBindings used to locate these views.
      this.actionButton.setTag(null);
      this.infoRow.setTag(null);
      this.group.setTag(null);
      this.followButton.setTag(null);
      this.descriptionText.setTag(null);
      this.mainImage.setTag(null);
      this.mboundView5 = (EmpathyAnimationBinding)bindings[13];
      // The include is attached as a contained binding only when mapBindings returned one at index
      // 13.
      if (this.mboundView5 != null) {
         setContainedBinding(this.mboundView5);
      }

      this.mboundView6 = (AppCompatImageView)bindings[10];
      this.mboundView6.setTag(null);
      this.mboundView7 = (AppCompatTextView)bindings[11];
      this.mboundView7.setTag(null);
      this.artistImage.setTag(null);
      this.container.setTag(null);
      this.shareIcon.setTag(null);
      this.artistNameText.setTag(null);
      this.toolbar.setTag(null);
      this.setRootTag(root);
      // Schedules the first full bind; no view receives values until executeBindings runs.
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Forwarded so the included binding observes with the same owner as this one.
      this.mboundView5.setLifecycleOwner(owner);
   }

   @Override
   public final void setViewModel(SolveViaDetailViewModel vm) {
      // The field is assigned before the dirty bit is set. executeBindings clears the bits and
      // then reads viewModel, so a pass that sees bit 512 also sees the new view model.
      this.viewModel = vm;
      synchronized(this) {
         this.mDirtyFlags |= 512L;
      }

      // 115 is the same id that setVariable accepts for the view model. Notifying it informs
      // observers of this binding.
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * ObservableField and ObservableBoolean report their changes with field id 0, so any other id
    * is ignored. Returning true asks the framework for a rebind; this one handles local id 5 and
    * bit 32.
    */
   public final boolean onChangeStateLikeCountText(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      }
   }

   /**
    * Local id 1, state.liked, sets bit 2.
    */
   public final boolean onChangeStateLiked(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
   }

   /**
    * Local id 2, state.following, sets bit 4.
    */
   public final boolean onChangeStateFollowing(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
   }

   /**
    * Local id 4, state.description, sets bit 16.
    */
   public final boolean onChangeStateDescription(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
   }

   /**
    * Local id 0, state.imageUrl, sets bit 1.
    */
   public final boolean onChangeStateImageUrl(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   /**
    * Local id 3, state.empathyAnimating, sets bit 8.
    */
   public final boolean onChangeStateEmpathyAnimating(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
   }

   /**
    * Local id 7, state.artistImageUrl, sets bit 128.
    */
   public final boolean onChangeStateArtistImageUrl(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
            return true;
         }
      }
   }

   /**
    * Local id 6, state.artistName, sets bit 64.
    */
   public final boolean onChangeStateArtistName(int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      }
   }

   @Override
   public final void executeBindings() {
      // Copies and clears the dirty bits under the lock, then computes values only for the marked
      // fields and writes only the matching views. A bind after a single field change therefore
      // touches only that field's views.
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SolveViaDetailViewModel vm = this.viewModel;
      boolean liked;
      Drawable followBackground;
      boolean empathyAnimating;
      boolean artistNameVisible;
      boolean artistImageVisible;
      boolean contentVisible;
      ArtistPageClickListener artistPageClick;
      String imageUrl;
      String description;
      FollowClickListener followClick;
      ShareClickListener shareClick;
      String artistName;
      Drawable followIcon;
      ArtistProfileClickListener artistProfileClick;
      LikeClickListener likeClick;
      ImageClickListener imageClick;
      CharSequence likeCountText;
      String artistImageUrl;
      String followText;
      int followTextColor;
      // 0x7ff covers every bit. When none is set, every value takes the default in the else branch
      // and no guarded view write below runs.
      if ((0x7ffL & dirtyFlags) != 0L) {
         // Bits 512 and 1024 mean a new view model or a full rebind. Example: a change to
         // state.liked alone gives dirtyFlags 2. This test then fails and the listener locals are
         // null, but the 0x600 block that applies them is skipped too, so the views keep their
         // current listeners. With a null vm on a 0x600 pass, null is what gets applied.
         if ((dirtyFlags & 0x600L) != 0L && vm != null) {
            artistProfileClick = this.vmArtistProfileClickListener;
            if (artistProfileClick == null) {
               artistProfileClick = new ArtistProfileClickListener();
               this.vmArtistProfileClickListener = artistProfileClick;
            }

            artistProfileClick.viewModel = vm;
            imageClick = this.vmImageClickListener;
            if (imageClick == null) {
               imageClick = new ImageClickListener();
               this.vmImageClickListener = imageClick;
            }

            imageClick.viewModel = vm;
            followClick = this.vmFollowClickListener;
            if (followClick == null) {
               followClick = new FollowClickListener();
               this.vmFollowClickListener = followClick;
            }

            followClick.viewModel = vm;
            shareClick = this.vmShareClickListener;
            if (shareClick == null) {
               shareClick = new ShareClickListener();
               this.vmShareClickListener = shareClick;
            }

            shareClick.viewModel = vm;
            likeClick = this.vmLikeClickListener;
            if (likeClick == null) {
               likeClick = new LikeClickListener();
               this.vmLikeClickListener = likeClick;
            }

            likeClick.viewModel = vm;
            artistPageClick = this.vmArtistPageClickListener;
            if (artistPageClick == null) {
               artistPageClick = new ArtistPageClickListener();
               this.vmArtistPageClickListener = artistPageClick;
            }

            artistPageClick.viewModel = vm;
         } else {
            artistProfileClick = null;
            imageClick = null;
            followClick = null;
            shareClick = null;
            likeClick = null;
            artistPageClick = null;
         }

         WeeklyArtistDetailState state;
         // state is read from vm on every pass. With no view model, each field below registers
         // null and takes its default.
         if (vm != null) {
            state = vm.state;
         } else {
            state = null;
         }

         // Each field is read when its own bit, or a vm or full-rebind bit, is set.
         // updateRegistration moves local id 0 onto the current field object, so after a new state
         // only the new field is observed.
         if ((dirtyFlags & 0x601L) != 0L) {
            ObservableField imageUrlField;
            if (state != null) {
               imageUrlField = state.imageUrl;
            } else {
               imageUrlField = null;
            }

            this.updateRegistration(0, imageUrlField);
            if (imageUrlField != null) {
               imageUrl = (String)imageUrlField.get();
            } else {
               imageUrl = null;
            }
         } else {
            imageUrl = null;
         }

         if ((dirtyFlags & 0x602L) != 0L) {
            ObservableBoolean likedField;
            if (state != null) {
               likedField = state.liked;
            } else {
               likedField = null;
            }

            this.updateRegistration(1, likedField);
            if (likedField != null) {
               liked = likedField.get();
            } else {
               liked = false;
            }
         } else {
            liked = false;
         }

         // Kept in a local because the one following value drives four properties of the follow
         // button.
         long followDirty = dirtyFlags & 0x604L;
         if (followDirty != 0L) {
            ObservableBoolean followingField;
            if (state != null) {
               followingField = state.following;
            } else {
               followingField = null;
            }

            this.updateRegistration(2, followingField);
            boolean following;
            if (followingField != null) {
               following = followingField.get();
            } else {
               following = false;
            }

            if (followDirty != 0L) {
               dirtyFlags |= following ? 348160L : 174080L;
            }

            // When following, the button gets the following string, a check icon, gray text and a
            // gray-stroked background. Otherwise it gets the follow string, a plus icon,
            // primary-colour text and a primary-stroked background.
            followText = following ? this.followButton.getResources().getString(R.string.following)
                  : this.followButton.getResources().getString(R.string.follow);
            followIcon = DrawableUtils.getDrawable(this.followButton.getContext(),
                  following ? R.drawable.icon_check : R.drawable.icon_plus_mc);
            if (following) {
               followTextColor = ViewDataBinding.getColorFromResource(this.followButton, R.color.gray_scale01);
            } else {
               followTextColor = ViewDataBinding.getColorFromResource(this.followButton, R.color.colorPrimary);
            }

            followBackground = DrawableUtils.getDrawable(this.followButton.getContext(),
                  following ? R.drawable.rectangle_solid_white_stroke_grayscale04_corner_2dp
                  : R.drawable.rectangle_solid_white_stroke_primary_corner_2dp);
         } else {
            followTextColor = 0;
            followBackground = null;
            followText = null;
            followIcon = null;
         }

         if ((dirtyFlags & 0x608L) != 0L) {
            ObservableBoolean empathyAnimatingField;
            if (state != null) {
               empathyAnimatingField = state.empathyAnimating;
            } else {
               empathyAnimatingField = null;
            }

            this.updateRegistration(3, empathyAnimatingField);
            if (empathyAnimatingField != null) {
               empathyAnimating = empathyAnimatingField.get();
            } else {
               empathyAnimating = false;
            }
         } else {
            empathyAnimating = false;
         }

         if ((dirtyFlags & 0x610L) != 0L) {
            ObservableField descriptionField;
            if (state != null) {
               descriptionField = state.description;
            } else {
               descriptionField = null;
            }

            this.updateRegistration(4, descriptionField);
            if (descriptionField != null) {
               description = (String)descriptionField.get();
            } else {
               description = null;
            }
         } else {
            description = null;
         }

         if ((dirtyFlags & 0x620L) != 0L) {
            ObservableField likeCountTextField;
            if (state != null) {
               likeCountTextField = state.likeCountText;
            } else {
               likeCountTextField = null;
            }

            this.updateRegistration(5, likeCountTextField);
            if (likeCountTextField != null) {
               likeCountText = (CharSequence)likeCountTextField.get();
            } else {
               likeCountText = null;
            }
         } else {
            likeCountText = null;
         }

         if ((dirtyFlags & 0x640L) != 0L) {
            ObservableField artistNameField;
            if (state != null) {
               artistNameField = state.artistName;
            } else {
               artistNameField = null;
            }

            this.updateRegistration(6, artistNameField);
            if (artistNameField != null) {
               artistName = (String)artistNameField.get();
            } else {
               artistName = null;
            }

            // Visible only for a non-empty name. A null name and an empty one both give length 0
            // and hide the view.
            if ((artistName != null ? artistName.length() : 0) > 0) {
               artistNameVisible = true;
            } else {
               artistNameVisible = false;
            }
         } else {
            artistName = null;
            artistNameVisible = false;
         }

         if ((dirtyFlags & 0x680L) != 0L) {
            ObservableField artistImageUrlField;
            if (state != null) {
               artistImageUrlField = state.artistImageUrl;
            } else {
               artistImageUrlField = null;
            }

            this.updateRegistration(7, artistImageUrlField);
            if (artistImageUrlField != null) {
               artistImageUrl = (String)artistImageUrlField.get();
            } else {
               artistImageUrl = null;
            }

            // Same rule as the name: a null or empty URL hides the artist image.
            if ((artistImageUrl != null ? artistImageUrl.length() : 0) > 0) {
               artistImageVisible = true;
            } else {
               artistImageVisible = false;
            }
         } else {
            artistImageUrl = null;
            artistImageVisible = false;
         }

         if ((dirtyFlags & 0x700L) != 0L) {
            ObservableBoolean contentVisibleField;
            if (state != null) {
               contentVisibleField = state.contentVisible;
            } else {
               contentVisibleField = null;
            }

            this.updateRegistration(8, contentVisibleField);
            if (contentVisibleField != null) {
               contentVisible = contentVisibleField.get();
            } else {
               contentVisible = false;
            }
         } else {
            contentVisible = false;
         }
      } else {
         // Defaults for a pass with no bits set. Every view write below is guarded by a bit, so
         // these values never reach a view.
         description = null;
         likeClick = null;
         artistPageClick = null;
         likeCountText = null;
         followBackground = null;
         artistImageUrl = null;
         artistProfileClick = null;
         followText = null;
         followTextColor = 0;
         followIcon = null;
         artistName = null;
         imageClick = null;
         followClick = null;
         shareClick = null;
         liked = false;
         empathyAnimating = false;
         artistImageVisible = false;
         contentVisible = false;
         artistNameVisible = false;
         imageUrl = null;
      }

      // Each listener is applied with a delay argument of 0. artistImage and artistNameText share
      // the same profile listener, so both open the profile.
      if ((dirtyFlags & 0x600L) != 0L) {
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, artistPageClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.infoRow, likeClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.followButton, followClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mainImage, imageClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.artistImage, artistProfileClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.shareIcon, shareClick);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.artistNameText, artistProfileClick);
      }

      // Runs only on a full rebind. The one-time setup of infoRow and the toolbar back action is
      // not repeated on field changes or on a new view model.
      if ((dirtyFlags & 0x400L) != 0L) {
         ViewBindingsKt.setupView(this.infoRow);
         ToolbarBindingsKt.bindToolbarBack(this.toolbar);
      }

      if ((dirtyFlags & 0x700L) != 0L) {
         // The group's visibility follows contentVisible, which defaults to false when the state
         // or field is missing.
         ViewBindingsKt.setVisible(this.group, contentVisible);
      }

      if ((dirtyFlags & 0x604L) != 0L) {
         this.followButton.setBackground(followBackground);
         TextBindingAdapter.setDrawableStart(this.followButton, followIcon);
         TextBindingAdapter.setText(this.followButton, followText);
         // All four follow-button properties are written together from values derived from the
         // same following flag.
         this.followButton.setTextColor(followTextColor);
      }

      if ((dirtyFlags & 0x610L) != 0L) {
         TextBindingAdapter.setText(this.descriptionText, description);
      }

      if ((dirtyFlags & 0x601L) != 0L) {
         // imageUrl is null here when the view model, state or field is missing.
         ViewBindingsKt.loadImage(this.mainImage, imageUrl, null, null, null, true);
      }

      if ((dirtyFlags & 0x608L) != 0L) {
         // Set before executePendingBindings below, so the include binds the new value in the same
         // pass.
         this.mboundView5.setAnimating(empathyAnimating);
      }

      if ((dirtyFlags & 0x602L) != 0L) {
         ViewBindingsKt.setSelectedState(this.mboundView6, null, liked);
      }

      if ((dirtyFlags & 0x620L) != 0L) {
         TextBindingAdapter.setText(this.mboundView7, likeCountText);
      }

      if ((dirtyFlags & 0x680L) != 0L) {
         ViewBindingsKt.setVisible(this.artistImage, artistImageVisible);
         ViewBindingsKt.loadImage(this.artistImage, artistImageUrl, null, null, null, true);
      }

      if ((dirtyFlags & 0x640L) != 0L) {
         TextBindingAdapter.setText(this.artistNameText, artistName);
         ViewBindingsKt.setVisible(this.artistNameText, artistNameVisible);
      }

      // Runs on every pass, even one with no bits set, so the include's pending changes are
      // flushed together with this binding.
      this.mboundView5.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // A change pending only in the include still counts as pending for this binding.
      if (this.mboundView5.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, because every mask in executeBindings includes 0x400, so bit
         // 1024 alone selects every value and view write.
         this.mDirtyFlags = 1024L;
      }

      // Invalidates the include as well, so its views are rebound on the same request.
      this.mboundView5.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Local ids match the updateRegistration calls in executeBindings: 0 imageUrl, 1 liked, 2
      // following, 3 empathyAnimating, 4 description, 5 likeCountText, 6 artistName, 7
      // artistImageUrl, 8 contentVisible.
      switch(localFieldId) {
      case 0:
         changed = this.onChangeStateImageUrl(fieldId);
         break;
      case 1:
         changed = this.onChangeStateLiked(fieldId);
         break;
      case 2:
         changed = this.onChangeStateFollowing(fieldId);
         break;
      case 3:
         changed = this.onChangeStateEmpathyAnimating(fieldId);
         break;
      case 4:
         changed = this.onChangeStateDescription(fieldId);
         break;
      case 5:
         changed = this.onChangeStateLikeCountText(fieldId);
         break;
      case 6:
         changed = this.onChangeStateArtistName(fieldId);
         break;
      case 7:
         changed = this.onChangeStateArtistImageUrl(fieldId);
         break;
      case 8:
         // contentVisible is handled inline with the same field id 0 rule and sets bit 256.
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 256L;
               return true;
            }
         }
         break;
      default:
         break;
      }

      return changed;
   }

   /**
    * Its viewModel is assigned in executeBindings before the listener is attached to a view, and
    * it is read again on each tap.
    */
   public static final class ArtistProfileClickListener implements Function0 {
      public SolveViaDetailViewModel viewModel;

      @Override
      public final Object invoke() {
         SolveViaDetailViewModel vm = this.viewModel;
         String artistUuid;
         // A null artistUuid is sent as an empty string, the same substitution the other listeners
         // make.
         vm.sendAction(new SolveViaDetailAction.Artist.OpenProfile((artistUuid = vm.artistUuid) == null ? "" : artistUuid));
         return null;
      }
   }

   public static final class ImageClickListener implements Function0 {
      public SolveViaDetailViewModel viewModel;

      @Override
      public final Object invoke() {
         SolveViaDetailViewModel vm = this.viewModel;
         ImageList images = vm.images;
         // Nothing is sent when the image list has no items.
         if (!((Collection)images.items).isEmpty()) {
            String artistUuid;
            vm.sendAction(new SolveViaDetailAction.OpenImages((artistUuid = vm.artistUuid) == null ? "" : artistUuid, images));
         }
         return null;
      }
   }

   public static final class FollowClickListener implements Function0 {
      public SolveViaDetailViewModel viewModel;

      @Override
      public final Object invoke() {
         SolveViaDetailViewModel vm = this.viewModel;
         String artistUuid;
         // The second argument is the negation of a value read from state.following.
         vm.sendAction(new SolveViaDetailAction.Follow.Toggle((artistUuid = vm.artistUuid) == null ? "" : artistUuid, !vm.state.following.b));
         return null;
      }
   }

   public static final class ShareClickListener implements Function0 {
      public SolveViaDetailViewModel viewModel;

      @Override
      public final Object invoke() {
         SolveViaDetailViewModel vm = this.viewModel;
         ShareInfo shareInfo = vm.shareInfo;
         // Nothing is sent when the view model has no share info.
         if (shareInfo != null) {
            vm.sendAction(new ShareAction.Share(shareInfo));
         }
         return null;
      }
   }

   public static final class LikeClickListener implements Function0 {
      public SolveViaDetailViewModel viewModel;

      @Override
      public final Object invoke() {
         SolveViaDetailViewModel vm = this.viewModel;
         WeeklyArtistDetailState state = vm.state;
         ObservableBoolean liked = state.liked;
         ObservableBoolean empathyAnimating = state.empathyAnimating;
         // Read before any change, so the logged action and the branch below both use the liked
         // state at tap time.
         boolean wasLiked = liked.get();
         String contentId = vm.contentId;
         com.google.android.gms.internal.ads.s90_2 empathyUseCases = vm.empathyUseCases;
         SolveViaDetailLogger logger = vm.logger;
         String artistUuid = vm.artistUuid;
         if (artistUuid == null) {
            artistUuid = "";
         }
         // UserSession.instance is created here on first use when it is still null.
         UserSession session = UserSession.instance;
         if (session == null) {
            session = new UserSession();
            UserSession.instance = session;
         }
         UserInfo userInfo = UserSession.getUserInfo(session);
         String userUuid;
         if (userInfo != null) {
            userUuid = userInfo.getUuid();
         } else {
            userUuid = null;
         }
         // A missing id or the fixed placeholder id means the user is not signed in
         boolean notLoggedIn;
         try {
            // A null or empty uuid counts as not signed in, and so does a uuid equal to the
            // literal below. Any exception during the check also gives not signed in.
            if (userUuid != null && !"".equals(userUuid)) {
               notLoggedIn = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid);
            } else {
               notLoggedIn = true;
            }
         } catch (Exception e) {
            notLoggedIn = true;
         }
         // Signed in and not yet liked logs on; signed in and already liked logs off. When not
         // signed in, the action value is null.
         String action = notLoggedIn ? null : !wasLiked ? "on" : "off";
         PageName pageName = PageName.weekly_artist_detail;
         EventName eventName = EventName.CLICK;
         Section section = Section.cta_section;
         PropertyKey solveViaIdKey = PropertyKey.weekly_artist_id;
         String solveViaId = logger.solveViaId;
         Pair solveViaIdPair = new Pair<>(solveViaIdKey, solveViaId);
         PropertyKey artistUuidKey = PropertyKey.artist_uuid;
         Pair artistUuidPair = new Pair<>(artistUuidKey, artistUuid);
         PropertyKey actionKey = PropertyKey.action;
         // The event is logged on every tap, including taps that end in a login request.
         AnalyticsKt.logEvent(null, pageName, section, null, eventName, "like_article", null, null,
               kotlin.collections.MapsKt.mapOf(solveViaIdPair, artistUuidPair, new Pair<>(actionKey, action)), null, null, null, 16073);
         // The session is read again after logging, and this second result decides between the
         // login request and the toggle.
         UserSession currentSession = UserSession.instance;
         if (currentSession == null) {
            currentSession = new UserSession();
            UserSession.instance = currentSession;
         }
         UserInfo currentUserInfo = UserSession.getUserInfo(currentSession);
         String currentUserUuid;
         if (currentUserInfo != null) {
            currentUserUuid = currentUserInfo.getUuid();
         } else {
            currentUserUuid = null;
         }
         boolean stillNotLoggedIn;
         try {
            if (currentUserUuid != null && !"".equals(currentUserUuid)) {
               stillNotLoggedIn = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(currentUserUuid);
            } else {
               stillNotLoggedIn = true;
            }
         } catch (Exception e) {
            stillNotLoggedIn = true;
         }
         if (stillNotLoggedIn) {
            // Only the login request is sent. Liked, the animation flag and the count stay
            // unchanged.
            vm.sendEvent(SolveViaDetailEvent.RequireLogin.INSTANCE);
         } else if (wasLiked) {
            Disposable disposable = vm.empathyDisposable;
            // While an earlier request is still in flight, the tap does nothing, so liked and the
            // count cannot move again before that request finishes.
            if (disposable == null || disposable.isDisposed()) {
               // Unlike is applied optimistically: animation off, liked false and the count down
               // by one, so 5 becomes 4. Then the remove request starts and its Disposable is
               // stored to gate later taps.
               ObservableExtensionsKt.setFalse(empathyAnimating);
               ObservableExtensionsKt.setFalse(liked);
               vm.setLikeCount(vm.likeCount - 1);
               vm.empathyDisposable = ((RemoveEmpathyUseCase)empathyUseCases.g).execute(ContentType.WEEKLY_ARTIST, contentId, new DispatchingCallback(11, vm));
            }
         } else {
            Disposable disposable = vm.empathyDisposable;
            if (disposable == null || disposable.isDisposed()) {
               // Resetting to false first makes setTrue a real change even when the flag is
               // already true. ObservableBoolean notifies only when its value differs, so without
               // the reset bit 8 would not fire and the animation would not restart.
               if (empathyAnimating.get()) {
                  ObservableExtensionsKt.setFalse(empathyAnimating);
               }
               ObservableExtensionsKt.setTrue(empathyAnimating);
               vm.sendEvent(SolveViaDetailEvent.PlayEmpathy.INSTANCE);
               ObservableExtensionsKt.setTrue(liked);
               // The count goes up by one, so 4 becomes 5, before the like request starts; its
               // Disposable is stored the same way as in the unlike branch.
               vm.setLikeCount(vm.likeCount + 1);
               vm.empathyDisposable = ((LikeEmpathyUseCase)empathyUseCases.f).execute(ContentType.WEEKLY_ARTIST, contentId, new DispatchingCallback(9, vm));
            }
         }
         return null;
      }
   }

   public static final class ArtistPageClickListener implements Function0 {
      public SolveViaDetailViewModel viewModel;

      @Override
      public final Object invoke() {
         SolveViaDetailViewModel vm = this.viewModel;
         String artistUuid;
         vm.sendAction(new SolveViaDetailAction.Artist.OpenPage((artistUuid = vm.artistUuid) == null ? "" : artistUuid));
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false. A value that is not a
        // SolveViaDetailViewModel throws ClassCastException at the cast.
        if (115 == variableId) {
            setViewModel((SolveViaDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
