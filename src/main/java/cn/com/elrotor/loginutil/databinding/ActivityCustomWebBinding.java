/*
 * Ties the activity_custom_web layout to typed fields for its LinearLayout root, toolbar and web
 * view. inflate builds the view tree and hands it to bind, which looks up each required child by
 * id and fails fast when one is absent; getRoot and getRootLayout return the same root.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.common.webview.VocWebView;

public final class ActivityCustomWebBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final VocWebView webView;

   public ActivityCustomWebBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull VocWebView webView) {
      this.rootLayout = rootView;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   @NonNull
   public static ActivityCustomWebBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so after a failed lookup it still names the view that
      // was not found.
      int id = R.id.toolbar;
      Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
         id = R.id.webView;
         VocWebView webView = (VocWebView)ViewBindings.findChildViewById(rootView, id);
         if (webView != null) {
            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityCustomWebBinding((LinearLayout)rootView, toolbar, webView);
         }
      }

      // Reports the missing view by resource name; for example, a layout without the toolbar puts
      // the name of R.id.toolbar in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false and adds the view afterwards; when attachToParent is true,
      // parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.activity_custom_web, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      return (View)this.rootLayout;
   }
}
