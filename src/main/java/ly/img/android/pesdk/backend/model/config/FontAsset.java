/*
 * Resolves a typeface from one of three sources: a path inside the app's assets, a file on disk,
 * or a URI that may not be local and must first be copied to a file. getTypeface tries the assets
 * path first, then the file, and falls back to Typeface.DEFAULT when neither yields a typeface.
 * fontUri and fontFile can be changed by a background copy, so cacheExternalAsset, isLocalAsset
 * and writeToParcel work on them under a reentrant lock. Calling cacheExternalAsset off the UI
 * thread before first use avoids the default font being returned while the copy is still queued.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TypefaceLoader;
import ly.img.android.pesdk.utils.UriHelper;

public class FontAsset extends AbstractAsset {
	/**
	 * A shared fallback that ignores its empty assets path and always returns the platform default
	 * typeface.
	 */
	public static FontAsset SYSTEM_FONT = new FontAsset("DEFAULT", "") {
		public Typeface getTypeface() {
			return Typeface.DEFAULT;
		}
	};
	public static final Creator<FontAsset> CREATOR = new Creator<FontAsset>() {
		public FontAsset createFromParcel(Parcel source) {
			return new FontAsset(source);
		}

		public FontAsset[] newArray(int size) {
			return new FontAsset[size];
		}
	};
	private final String fontAssetsPath;
	private File fontFile;
	private Uri fontUri;
	protected boolean isDirty;
	private float xOffset;
	private float fontScale;
	private Lock lock;
	public static String currentPreviewText;

	public FontAsset(String identifier, File fontFile) {
		super(identifier);
		this.fontUri = null;
		this.fontFile = null;
		this.xOffset = 0.0F;
		this.fontScale = 1.0F;
		this.lock = new ReentrantLock();
		this.fontFile = fontFile;
		this.fontAssetsPath = null;
	}

	public FontAsset(String identifier, String fontAssetsPath) {
		super(identifier);
		this.fontUri = null;
		this.fontFile = null;
		this.xOffset = 0.0F;
		this.fontScale = 1.0F;
		this.lock = new ReentrantLock();
		this.fontAssetsPath = fontAssetsPath;
	}

	public FontAsset(String identifier, Uri inputUri) {
		super(identifier);
		this.fontUri = null;
		this.fontFile = null;
		this.xOffset = 0.0F;
		this.fontScale = 1.0F;
		this.lock = new ReentrantLock();
		// Asset-resource URIs become an assets path and never take the copy path. Any other URI,
		// including null, is kept as the font URI.
		if(inputUri != null && UriHelper.isAssetResource(inputUri)) {
			this.fontUri = null;
			this.fontFile = null;
			this.fontAssetsPath = UriHelper.getAssetResourcePath(inputUri);
		} else {
			this.fontUri = inputUri;
			this.fontFile = null;
			this.fontAssetsPath = null;
		}

	}

	/**
	 * Copies a non-local URI to a file and then clears the URI, so later calls see the asset as
	 * local. Returns true only when a copy was made.
	 */
	public boolean cacheExternalAsset() {
		if(this.fontUri != null && !this.isLocalAsset()) {
			this.lock.lock();

			try {
				this.fontFile = UriHelper.copyAsFile(this.fontUri);
				this.fontUri = null;
			} finally {
				this.lock.unlock();
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads in the order writeToParcel writes. The lock is not part of the parcel and is created
	 * fresh here.
	 */
	public FontAsset(Parcel src) {
		super(src);
		this.fontUri = null;
		this.fontFile = null;
		this.xOffset = 0.0F;
		this.fontScale = 1.0F;
		this.lock = new ReentrantLock();
		this.fontAssetsPath = src.readString();
		this.fontFile = (File)src.readSerializable();
		this.fontUri = (Uri)src.readParcelable(Uri.class.getClassLoader());
		this.isDirty = src.readByte() != 0;
		this.xOffset = src.readFloat();
		this.fontScale = src.readFloat();
	}

	public int describeContents() {
		return 0;
	}

	public final Class<? extends AbstractAsset> getConfigType() {
		return FontAsset.class;
	}

	public Typeface getTypeface() {
		Uri fontUri = this.fontUri;
		if(!this.isLocalAsset()) {
			// On the UI thread the copy is queued as a worker task named per instance, and the
			// default typeface is returned for now. A later call finds the cached file.
			if(ThreadUtils.thisIsUiThread()) {
				Log.e("ImgLySdk", "Please call FontAsset cacheExternalAsset() before you use external asset in main thread.");
				ThreadUtils.getWorker().addTask(new ThreadUtils.SequencedThreadRunnable("font_loader" + System.identityHashCode(this)) {
					public void run() {
						Log.e("ImgLySdk", "Preload FontAsset");
						FontAsset.this.cacheExternalAsset();
					}
				});
				return Typeface.DEFAULT;
			}

			this.cacheExternalAsset();
		} else if(fontUri != null && "file".equals(fontUri.getScheme())) {
			String path = fontUri.getPath();
			if(path != null) {
				this.fontFile = new File(path);
			}
		}

		Typeface typeface;
		if(this.fontAssetsPath != null) {
			typeface = TypefaceLoader.getTypeface(this.fontAssetsPath);
		} else if(this.fontFile != null) {
			typeface = TypefaceLoader.getTypeface(this.fontFile);
		} else {
			typeface = null;
		}

		// Null here means that no source was set or that the loader returned null.
		if(typeface == null) {
			typeface = Typeface.DEFAULT;
			Log.e("IMGLY", "Font loading error for asset with id: " + this.getId());
		}

		return typeface;
	}

	public float getXOffset() {
		return this.xOffset;
	}

	public float getFontScale() {
		return this.fontScale;
	}

	public boolean isLocalAsset() {
		this.lock.lock();

		boolean isLocal;
		try {
			// A null URI counts as local because the font then comes from the assets path or a
			// file.
			isLocal = this.fontUri == null || UriHelper.isFileResource(this.fontUri);
		} finally {
			this.lock.unlock();
		}

		return isLocal;
	}

	/**
	 * Stores a horizontal offset and a scale for callers to apply; they start at 0 and 1.
	 */
	public FontAsset setMatrics(float xOffset, float fontScale) {
		this.xOffset = xOffset;
		this.fontScale = fontScale;
		return this;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.fontAssetsPath);
		this.lock.lock();

		try {
			dest.writeSerializable(this.fontFile);
			dest.writeParcelable(this.fontUri, flags);
		} finally {
			this.lock.unlock();
		}

		dest.writeByte((byte)(this.isDirty?1:0));
		dest.writeFloat(this.xOffset);
		dest.writeFloat(this.fontScale);
	}
}
