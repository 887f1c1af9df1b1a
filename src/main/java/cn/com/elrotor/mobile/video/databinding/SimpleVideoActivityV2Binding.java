/*
 * Holds direct references to the recorder screen's root FrameLayout and its eight child views, so
 * the activity need not look them up by id. inflate builds the layout and passes its root to bind.
 * bind finds each child by id and either returns a binding holding all of them or throws, so a
 * returned binding never holds a missing view. getRoot returns the root the binding was built on.
 */
package cn.com.elrotor.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.mobile.video.R;
import cn.com.elrotor.mobile.videorecord.view.SectionProgressBar;

/**
 * View binding for simple_video_activity_v2, the simple recorder's screen (SimpleVideoRecordActivity).
 */
public final class SimpleVideoActivityV2Binding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageButton btnFlash;

   @NonNull
   public final ImageButton btnGallery;

   @NonNull
   public final ImageButton btnGrid;

   @NonNull
   public final ImageButton btnRecordVideo;

   @NonNull
   public final ImageButton btnSwitchCamera;

   @NonNull
   public final Chronometer chronometer;

   @NonNull
   public final SectionProgressBar progressBar;

   @NonNull
   public final View viewGrid;

   /**
    * Private, so instances come only from bind, after every view has been found.
    */
   private SimpleVideoActivityV2Binding(@NonNull FrameLayout rootView, @NonNull ImageButton btnFlash,
         @NonNull ImageButton btnGallery, @NonNull ImageButton btnGrid, @NonNull ImageButton btnRecordVideo,
         @NonNull ImageButton btnSwitchCamera, @NonNull Chronometer chronometer,
         @NonNull SectionProgressBar progressBar, @NonNull View viewGrid) {
      this.rootView = rootView;
      this.btnFlash = btnFlash;
      this.btnGallery = btnGallery;
      this.btnGrid = btnGrid;
      this.btnRecordVideo = btnRecordVideo;
      this.btnSwitchCamera = btnSwitchCamera;
      this.chronometer = chronometer;
      this.progressBar = progressBar;
      this.viewGrid = viewGrid;
   }

   @NonNull
   public static SimpleVideoActivityV2Binding bind(@NonNull View rootView) {
      int id;
      // Each lookup stores its id first, so a break leaves id naming the view that was missing.
      // When several views are missing, the first one in this order is the one reported.
      missingId: {
         id = R.id.btnFlash;
         ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
         if (btnFlash == null) break missingId;
         id = R.id.btnGallery;
         ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
         if (btnGallery == null) break missingId;
         id = R.id.btnGrid;
         ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
         if (btnGrid == null) break missingId;
         id = R.id.btnRecordVideo;
         ImageButton btnRecordVideo = ViewBindings.findChildViewById(rootView, id);
         if (btnRecordVideo == null) break missingId;
         id = R.id.btnSwitchCamera;
         ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
         if (btnSwitchCamera == null) break missingId;
         id = R.id.chronometer;
         Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
         if (chronometer == null) break missingId;
         id = R.id.progressBar;
         SectionProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) break missingId;
         id = R.id.viewGrid;
         View viewGrid = ViewBindings.findChildViewById(rootView, id);
         if (viewGrid == null) break missingId;
         // The cast needs the root to be a FrameLayout; any other root type fails here with a
         // ClassCastException rather than the missing-view error.
         return new SimpleVideoActivityV2Binding((FrameLayout) rootView, btnFlash, btnGallery, btnGrid,
               btnRecordVideo, btnSwitchCamera, chronometer, progressBar, viewGrid);
      }
      // Turns the numeric id into its full resource name, such as "package:id/btnGrid" when
      // btnGrid is absent, for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static SimpleVideoActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container and is not attached.
      return inflate(inflater, (ViewGroup) null, false);
   }

   @NonNull
   public static SimpleVideoActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflates with attach set to false even when attaching, so inflate returns the layout's own
      // root rather than the parent. The parent still supplies the layout params, and the root is
      // added by hand below.
      View root = inflater.inflate(R.layout.simple_video_activity_v2, parent, false);
      // attachToParent set to true requires a non-null parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }
}
