/*
 * Makes a Glide RequestManager hand out GlideRequestBuilder instances by overriding as. The
 * parent's asBitmap path goes through as, so casting its result works. setRequestOptions turns any
 * options it receives into GlideRequestOptions before the parent stores them.
 */
package app.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class GlideRequestManager extends com.bumptech.glide.RequestManager {

   @Override
   public final <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
      // Every builder this manager creates starts here, with this manager set as its request
      // manager.
      return new GlideRequestBuilder<>(glide, this, resourceClass, context);
   }

   @Override
   public final GlideRequestBuilder<Bitmap> asBitmap() {
      return (GlideRequestBuilder) super.asBitmap();
   }

   @Override
   public final GlideRequestBuilder<Drawable> asDrawable() {
      // Uses as rather than the parent, so the builder keeps the subclass type.
      return as(Drawable.class);
   }

   @Override
   public final GlideRequestBuilder<Drawable> load(String string) {
      return (GlideRequestBuilder) super.load(string);
   }

   @Override
   protected final void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
      // Options that already have the subclass type pass straight through. Any other
      // RequestOptions are copied into a new GlideRequestOptions, so options set through this
      // method always end up as the subclass.
      if (options instanceof GlideRequestOptions) {
         super.setRequestOptions(options);
         return;
      }
      super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
   }

   public final GlideRequestBuilder<File> asFile() {
      GlideRequestBuilder<File> builder = as(File.class);
      // shared options, created on first use
      return builder.apply(com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true));
   }

   public final GlideRequestBuilder<Drawable> loadString(String string) {
      // Does the same as load(String) above, under a different name.
      return (GlideRequestBuilder) super.load(string);
   }

   public GlideRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }
}
