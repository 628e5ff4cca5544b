package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.k.o;
import com.facebook.ads.internal.view.component.h;

/**
 * Wraps the media view in b_3 with an optional corner view and bottom view, and places the text
 * either over the media or below it.
 */
final class e
  extends RelativeLayout
{
  private final com.facebook.ads.internal.view.component.e b_3;
  private final View a;
  
  public e(Context context, View mediaView)
  {
    super(context);
    this.a = mediaView;
    this.b_3 = new com.facebook.ads.internal.view.component.e(context);
    o.a(this.b_3);
  }
  
  /**
   * Call this once. It adds the media view to b_3, and adding a view that already has a parent
   * throws.
   */
  public void a(View bottomView, View cornerView, h textContainer, boolean overlayText)
  {
    this.b_3.addView(this.a, new RelativeLayout.LayoutParams(-1, -2));
    if (cornerView != null)
    {
      RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(b.b, b.b);
      // Rules 6 and 7 align the corner view to the media's top and right edges, and they rely on
      // the media view's id.
      cornerParams.addRule(6, this.a.getId());
      cornerParams.addRule(7, this.a.getId());
      cornerParams.setMargins(b.a, b.a, b.a, b.a);
      this.b_3.addView(cornerView, cornerParams);
    }
    LinearLayout bottomLayout = new LinearLayout(getContext());
    bottomLayout.setOrientation(1);
    RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, -2);
    // Aligning to the media's bottom edge makes this strip overlap the media rather than follow
    // it.
    bottomParams.addRule(8, this.a.getId());
    if (textContainer != null) {
      if (overlayText)
      {
        // text drawn over the media on a dark gradient
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
        textContainer.setAlignment(3);
        textParams.setMargins(b.a / 2, b.a / 2, b.a / 2, b.a / 2);
        bottomLayout.addView(textContainer, textParams);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { -1778384896, 0 });
        gradient.setCornerRadius(0.0F);
        gradient.setGradientType(0);
        o.a(bottomLayout, gradient);
      }
      else
      {
        // text placed below the media
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -2);
        // This goes below b_3 inside this layout, outside the media container.
        textParams.addRule(3, this.b_3.getId());
        textParams.setMargins(0, b.a, 0, 0);
        textContainer.setAlignment(17);
        addView(textContainer, textParams);
      }
    }
    // The bottom view is added after any overlaid text, so it sits underneath that text.
    if (bottomView != null) {
      bottomLayout.addView(bottomView, new RelativeLayout.LayoutParams(-1, -2));
    }
    this.b_3.addView(bottomLayout, bottomParams);
    addView(this.b_3, new RelativeLayout.LayoutParams(-1, -2));
  }
  
  /**
   * Replaces the media's params outright: width stays match-parent and height becomes the given
   * value.
   */
  public void a(int height)
  {
    this.a.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
  }
}
