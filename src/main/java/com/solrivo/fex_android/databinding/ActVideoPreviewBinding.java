/*
 * Holds final references to the six views of the video preview layout: the ExoPlayer view, a
 * loading progress bar with its text, and a title bar with a close icon. The binding declares no
 * variables. The static inflate methods create the R.layout.act_video_preview hierarchy, and the
 * bind methods wrap an existing one. Each returns the concrete subclass that the library picks for
 * that layout.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.solrivo.fex_android.R;

public abstract class ActVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final SimpleExoPlayerView actVideoPreviewExoPlayer;

  @NonNull
  public final ImageView actVideoPreviewPlayerClose;

  @NonNull
  public final TextView actVideoPreviewPlayerTitle;

  @NonNull
  public final LinearLayout actVideoPreviewPlayerTitleContainer;

  @NonNull
  public final ProgressBar actVideoPreviewProgress;

  @NonNull
  public final TextView actVideoPreviewProgressText;

  /**
   * Receives the views in the order the subclass takes them from its mapped array.
   * _localFieldCount is passed straight to the base class.
   */
  protected ActVideoPreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleExoPlayerView actVideoPreviewExoPlayer,
      ImageView actVideoPreviewPlayerClose, TextView actVideoPreviewPlayerTitle,
      LinearLayout actVideoPreviewPlayerTitleContainer, ProgressBar actVideoPreviewProgress,
      TextView actVideoPreviewProgressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actVideoPreviewExoPlayer = actVideoPreviewExoPlayer;
    this.actVideoPreviewPlayerClose = actVideoPreviewPlayerClose;
    this.actVideoPreviewPlayerTitle = actVideoPreviewPlayerTitle;
    this.actVideoPreviewPlayerTitleContainer = actVideoPreviewPlayerTitleContainer;
    this.actVideoPreviewProgress = actVideoPreviewProgress;
    this.actVideoPreviewProgressText = actVideoPreviewProgressText;
  }

  @NonNull
  public static ActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the hierarchy is not
    // added to it.
    return ViewDataBinding.<ActVideoPreviewBinding>inflate(inflater, R.layout.act_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the returned hierarchy is detached.
    return ViewDataBinding.<ActVideoPreviewBinding>inflate(inflater, R.layout.act_video_preview, null, false, component);
  }

  public static ActVideoPreviewBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActVideoPreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from act_video_preview for the cast to hold.
    return (ActVideoPreviewBinding)bind(component, view, R.layout.act_video_preview);
  }
}
