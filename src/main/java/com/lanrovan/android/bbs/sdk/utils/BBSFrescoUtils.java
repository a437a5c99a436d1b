/*
 * Wraps Fresco loading for SimpleDraweeView. createFailureListener adapts a one-method callback to
 * Fresco's ControllerListener and forwards only onFailure; the feed row uses it to swap in a
 * fallback image. loadImage initializes Fresco with downsampling and builds a progressive request.
 * It then attaches a listener that logs failures and, once the final image is set, sizes the view
 * to the image, capped at a maximum width.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import javax.annotation.Nullable;

public class BBSFrescoUtils {
  private final static String TAG = BBSFrescoUtils.class.getSimpleName();

  public interface OnFrescoFailureListener {
    void onFailure(String id, Throwable throwable);
  }

  public static Uri getUriForResourceId(int resourceId) {
    return UriUtil.getUriForResourceId(resourceId);
  }

  /**
   * Every callback except onFailure is empty. The listener must be non-null, or the first failure
   * throws NullPointerException.
   */
  public static <T> ControllerListener<? super T> createFailureListener(
      final OnFrescoFailureListener listener) {
    return new ControllerListener<T>() {
      @Override
      public void onSubmit(String id, Object callerContext) {
      }

      @Override
      public void onFinalImageSet(String id, @Nullable T imageInfo,
          @Nullable Animatable animatable) {

      }

      @Override
      public void onIntermediateImageSet(String id, @Nullable T imageInfo) {

      }

      @Override
      public void onIntermediateImageFailed(String id, Throwable throwable) {

      }

      @Override
      public void onFailure(String id, Throwable throwable) {
        listener.onFailure(id, throwable);
      }

      @Override
      public void onRelease(String id) {

      }
    };
  }

  public static void loadImage(final SimpleDraweeView simpleDraweeView, final String url,
      final int reSizeMaxWidth) {
    Context context = simpleDraweeView.getContext();
    ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
        .setDownsampleEnabled(true)
        .build();
    // Fresco.initialize runs on every call, with the view's context and downsampling enabled,
    // before the controller is built.
    Fresco.initialize(context, config);
    Uri uri = Uri.parse(url);
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setProgressiveRenderingEnabled(true)
        .build();

    DraweeController controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(request)
        .setOldController(simpleDraweeView.getController())
        .setControllerListener(new ControllerListener() {
          @Override
          public void onFinalImageSet(String id,
              @Nullable Object imageInfo, @Nullable Animatable anim) {
            resizeView(id, (ImageInfo) imageInfo, anim);
          }

          @Override
          public void onIntermediateImageSet(String id,
              @Nullable Object imageInfo) {
            onIntermediateResize(id, (ImageInfo) imageInfo);
          }

          @Override
          public void onIntermediateImageFailed(String id,
              Throwable throwable) {
          }

          @Override
          public void onFailure(String id, Throwable throwable) {
            BBSLogUtils.logError(TAG, "fresco图片加载失败，error = " + throwable.getMessage()
                + "，url = " + url);
          }

          @Override
          public void onRelease(String id) {
          }

          @Override
          public void onSubmit(String id, Object callerContext) {

          }

          // Keeps the aspect ratio. A 1200 by 800 image with a 600 maximum has proportion 1.5, so
          // it becomes 600 by 400. An image at or under the maximum keeps its own size. Padding is
          // then added on each axis so the drawable area, not the whole view, gets these numbers.
          public void resizeView(String id, @Nullable ImageInfo imageInfo,
              @Nullable Animatable animatable) {
            if (imageInfo != null) {
              int finalWidth;
              int finalHeight;
              double width = imageInfo.getWidth();
              double height = imageInfo.getHeight();
              double proportion = width / height;
              if (imageInfo.getWidth() > reSizeMaxWidth) {
                finalWidth = reSizeMaxWidth;
                // The int cast truncates. For example, 1000 by 333 with a 600 maximum gives 199.8,
                // stored as 199.
                finalHeight = (int) (finalWidth / proportion);
              } else {
                finalWidth = imageInfo.getWidth();
                finalHeight = imageInfo.getHeight();
              }

              ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
              lp.width =
                  simpleDraweeView.getPaddingLeft() + finalWidth + simpleDraweeView.getPaddingRight();
              lp.height =
                  simpleDraweeView.getPaddingTop() + finalHeight + simpleDraweeView.getPaddingBottom();
              simpleDraweeView.setLayoutParams(lp);
            }
          }

          // Intermediate images leave the size alone; only the final image resizes the view.
          public void onIntermediateResize(String id,
              @Nullable ImageInfo imageInfo) {
          }

        })
        .build();
    simpleDraweeView.setController(controller);
  }
}
