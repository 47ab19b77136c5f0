/*
 * Static binding helpers that push values into views. They set an image from Base64 text, set
 * price, time and time-range text through CommonUtils.shared formatters, and switch visibility
 * based on whether a text is present. Each helper first rejects a null view through
 * checkNotNullParameter before touching it.
 */
package com.lannedor.citybus.common;

import android.view.View;
import android.widget.ImageView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

import kotlin.jvm.internal.Intrinsics;

public final class BindingAdaptersKt {
   public static final void loadImage(ImageView imageView, String imageData) {
      Intrinsics.checkNotNullParameter(imageView, "imageView");
      // A null image string leaves whatever image the view already shows.
      if (imageData != null) {
         CommonUtils.shared.setImageFromBase64(imageData, imageView);
      }

   }

   public static final void setPrice(CusBusTextView textView, Double sum) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      // The Double may be null and is passed unchanged to formatDuration with false as its second
      // argument.
      textView.setText(CommonUtils.shared.formatDuration(sum, false));
   }

   public static final void setTimeText(CusBusTextView textView, long time) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      textView.setText(CommonUtils.shared.formatTime(time));
   }

   public static final void setTimeRange(CusBusTextView textView, long fromTime, long toTime) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      // Both timestamps go unchanged to formatElapsedTime, so their unit and order are whatever
      // that formatter expects.
      textView.setText(CommonUtils.shared.formatElapsedTime(fromTime, toTime));
   }

   // Shows the view only when the text is non-empty
   public static final void setTextOrHide(CusBusTextView view, String text) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Null or empty text removes the view from layout instead of leaving blank space.
      boolean isEmpty = text == null || text.length() == 0;
      // Only visibility is changed here; the text argument is never assigned to the view.
      if (!isEmpty) {
         view.setVisibility(View.VISIBLE);
      } else {
         view.setVisibility(View.GONE);
      }

   }
}
