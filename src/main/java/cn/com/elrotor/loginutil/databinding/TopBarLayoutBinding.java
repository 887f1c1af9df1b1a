package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;

/**
 * View binding for top_bar_layout, the back button and title bar included at the top of a page.
 */
public final class TopBarLayoutBinding implements ViewBinding {
   @NonNull
   private final View rootView;

   @NonNull
   public final View topLeftBtn;

   @NonNull
   public final TextView topTitleView;

   private TopBarLayoutBinding(@NonNull View rootView, @NonNull View topLeftBtn, @NonNull TextView topTitleView) {
      this.rootView = rootView;
      this.topLeftBtn = topLeftBtn;
      this.topTitleView = topTitleView;
   }

   @NonNull
   public static TopBarLayoutBinding bind(@NonNull View rootView) {
      int id = R.id.top_left_btn;
      View topLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBtn != null) {
         id = R.id.top_title_view;
         TextView topTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (topTitleView != null) {
            return new TopBarLayoutBinding(rootView, topLeftBtn, topTitleView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.top_bar_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
