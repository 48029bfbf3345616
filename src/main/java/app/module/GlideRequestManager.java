package app.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class GlideRequestManager extends com.bumptech.glide.j {

   @Override
   public final com.bumptech.glide.i_2 k(Class resourceClass) {
      // Every typed request goes through here, so the builders handed out are always this
      // subclass.
      return new GlideRequestBuilder<>(a, this, resourceClass, b);
   }

   @Override
   public final com.bumptech.glide.i_2 l() {
      return (GlideRequestBuilder) super.l();
   }

   @Override
   public final com.bumptech.glide.i_2 m() {
      // Uses k rather than the parent, so the builder keeps the subclass type.
      return (GlideRequestBuilder) k(Drawable.class);
   }

   @Override
   public final com.bumptech.glide.i_2 o(String string) {
      return (GlideRequestBuilder) super.o(string);
   }

   @Override
   public final void r(nd.d_2 options) {
      // Options that are already this subclass pass through; any other options are first copied
      // into a new GlideRequestOptions.
      if (options instanceof GlideRequestOptions) {
         super.r(options);
         return;
      }
      super.r(new GlideRequestOptions().applyOptions(options));
   }

   public final GlideRequestBuilder<Bitmap> asBitmap() {
      return (GlideRequestBuilder) super.l();
   }

   public final GlideRequestBuilder<File> asFile() {
      com.bumptech.glide.i_2 builder = k(File.class);
      // shared options, created on first use
      if (nd.d_2.u == null) {
         nd.d_2.u = new nd.d_2().A(true).b();
      }
      return (GlideRequestBuilder) builder.J_2(nd.d_2.u);
   }

   public final GlideRequestBuilder<Drawable> loadString(String string) {
      return (GlideRequestBuilder) super.o(string);
   }

   public GlideRequestManager(com.bumptech.glide.c_2 glide, kd.h_2 lifecycle, kd.o_2 treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }
}
