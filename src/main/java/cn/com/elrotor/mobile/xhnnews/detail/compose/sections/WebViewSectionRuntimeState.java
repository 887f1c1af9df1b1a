/*
 * Holds mutable state for one web view section. That state is the VocWebView instance, the last
 * pointer position, the section's placement in its parent, and the last width and height it
 * measured. The width and height start at Integer.MIN_VALUE as a marker that nothing has been
 * recorded yet.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections;

import cn.com.elrotor.mobile.common.webview.VocWebView;

import org.jetbrains.annotations.Nullable;

final class WebViewSectionRuntimeState {
   /**
    * Null until a web view has been attached to the section.
    */
   @Nullable
   public VocWebView webView;
   /**
    * Last pointer coordinates, kept as floats as delivered with touch input.
    */
   public float pointerX;
   public float pointerY;
   /**
    * Integer.MIN_VALUE is far below any layout size, so the first recorded width or height is
    * never mistaken for a repeat of the stored one.
    */
   public int lastWidth = Integer.MIN_VALUE;
   public int lastHeight = Integer.MIN_VALUE;
   /** The section's top and height in its parent, its last reported bottom, and the last content height it was sized to. */
   public float webTop;
   public int webHeight;
   public int lastBottom;
   public int lastContentHeight;

   public WebViewSectionRuntimeState() {
   }

   @Nullable
   public final VocWebView getWebView() {
      return this.webView;
   }

   public final void setWebView(@Nullable VocWebView webView) {
      this.webView = webView;
   }

   public final float getPointerX() {
      return this.pointerX;
   }

   public final void setPointerX(float pointerX) {
      this.pointerX = pointerX;
   }

   public final float getPointerY() {
      return this.pointerY;
   }

   public final void setPointerY(float pointerY) {
      this.pointerY = pointerY;
   }

   public final int getLastWidth() {
      return this.lastWidth;
   }

   public final void setLastWidth(int lastWidth) {
      this.lastWidth = lastWidth;
   }

   public final int getLastHeight() {
      return this.lastHeight;
   }

   public final void setLastHeight(int lastHeight) {
      this.lastHeight = lastHeight;
   }
}
