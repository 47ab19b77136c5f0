package com.lannedor.citybus.common;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * The binding adapter the filter sheet writes its times with: the same text as
 * BindingAdaptersKt.setPrice.
 */
public final class BSBinding {
   public static void setPrice(CusBusTextView textView, Double sum) {
      BindingAdaptersKt.setPrice(textView, sum);
   }
}
