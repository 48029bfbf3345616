/*
 * Binds an ArtistCommentData, held in the superclass field nativeAd, to an image, a title and a
 * body view. The picture URL is loaded center-cropped, the name goes to the title and the text to
 * the body. setNativeAd flags a rebind. No observables are registered, so onFieldChange returns
 * false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import comment.ArtistCommentData;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ReplyItemBinding extends AdBinding {

	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.ct_user, 4);
		viewIdMap.put(R.id.ib_reply_delete, 5);
	}

	/**
	 * Bit 1 marks new data and bit 2 a full invalidation. The field starts at 0 and the
	 * constructor does not invalidate, so nothing binds until setNativeAd or invalidateAll is
	 * called.
	 */
	public long pendingFlags;

	public ReplyItemBinding(
			View view,
			AppCompatImageView imageView,
			AppCompatTextView titleView,
			AppCompatTextView bodyView,
			DataBindingComponent bindingComponent) {
		super(view, imageView, titleView, bodyView, bindingComponent);
	}

	@Override
	public void setNativeAd(ArtistCommentData nativeAd) {
		this.nativeAd = nativeAd;
		synchronized (this) {
			pendingFlags |= 1L;
		}
		// 117 is the BR id that setVariable routes back to this setter.
		notifyPropertyChanged(117);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long pendingFlags = 0L;

		String nativeAdBody = null;
		String nativeAdImage = null;
		String nativeAdHeadline = null;

		synchronized (this) {
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0;
		}

		ArtistCommentData nativeAd = this.nativeAd;

		// With a null nativeAd all three values stay null, and the image and both texts are still
		// bound with those nulls below.
		if ((pendingFlags & 3L) != 0L) {
			if (nativeAd != null) {
				nativeAdBody = nativeAd.getName();
				nativeAdImage = nativeAd.getPicUrl();
				nativeAdHeadline = nativeAd.getText();
			}
		}

		if ((pendingFlags & 3L) != 0L) {
			ViewBindingsKt.loadImage(this.imageView,
					nativeAdImage, "center_crop", null,
					null, false);
			// The title receives the writer's name and the body the reply text.
			TextBindingAdapter.bindText(this.titleView, nativeAdBody);
			TextBindingAdapter.bindText(this.bodyView, nativeAdHeadline);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.pendingFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.pendingFlags = 2L;
		}
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (117 == variableId) {
            setNativeAd((ArtistCommentData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
