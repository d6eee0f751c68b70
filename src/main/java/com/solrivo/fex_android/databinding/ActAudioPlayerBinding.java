/*
 * Typed view holder for the act_audio_player layout. Every static inflate and bind overload ends
 * in a DataBindingUtil or ViewDataBinding call for that layout id, and the object returned is a
 * subclass that has already filled each final view field from the inflated tree. The class
 * declares no binding variables, so callers use it only for direct, cast-free access to views such
 * as the play button, seek bars and time labels. Overloads without a DataBindingComponent pass the
 * library default.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.view.FexPlayerButton;

public abstract class ActAudioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actAudioPlayerControlsContainer;

  @NonNull
  public final FexPlayerButton actAudioPlayerForward;

  @NonNull
  public final LinearLayout actAudioPlayerInfoContainer;

  @NonNull
  public final ImageView actAudioPlayerLargePreview;

  @NonNull
  public final ProgressBar actAudioPlayerLoader;

  @NonNull
  public final FexPlayerButton actAudioPlayerLoop;

  @NonNull
  public final FexPlayerButton actAudioPlayerPlay;

  @NonNull
  public final FrameLayout actAudioPlayerPlayerCollapseButton;

  @NonNull
  public final SeekBar actAudioPlayerProgress;

  @NonNull
  public final FexPlayerButton actAudioPlayerRewind;

  @NonNull
  public final FexPlayerButton actAudioPlayerShuffle;

  @NonNull
  public final TextView actAudioPlayerSongTitle;

  @NonNull
  public final TextView actAudioPlayerTimePlayed;

  @NonNull
  public final SeekBar actAudioPlayerVolumeControl;

  @NonNull
  public final ImageView actAudioPlayerVolumeMute;

  @NonNull
  public final ImageView actAudioPlayerVolumeUp;

  @NonNull
  public final TextView fexPlayerTimeTotal;

  /**
   * A subclass must pass the views in exactly this parameter order; swapping two views of the same
   * type, such as the progress and volume SeekBars, would still compile but wire each field to the
   * wrong widget.
   */
  protected ActAudioPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actAudioPlayerControlsContainer,
      FexPlayerButton actAudioPlayerForward, LinearLayout actAudioPlayerInfoContainer,
      ImageView actAudioPlayerLargePreview, ProgressBar actAudioPlayerLoader,
      FexPlayerButton actAudioPlayerLoop, FexPlayerButton actAudioPlayerPlay,
      FrameLayout actAudioPlayerPlayerCollapseButton, SeekBar actAudioPlayerProgress,
      FexPlayerButton actAudioPlayerRewind, FexPlayerButton actAudioPlayerShuffle,
      TextView actAudioPlayerSongTitle, TextView actAudioPlayerTimePlayed,
      SeekBar actAudioPlayerVolumeControl, ImageView actAudioPlayerVolumeMute,
      ImageView actAudioPlayerVolumeUp, TextView fexPlayerTimeTotal) {
    // _localFieldCount is how many observable objects the binding watches; both subclasses shown
    // pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actAudioPlayerControlsContainer = actAudioPlayerControlsContainer;
    this.actAudioPlayerForward = actAudioPlayerForward;
    this.actAudioPlayerInfoContainer = actAudioPlayerInfoContainer;
    this.actAudioPlayerLargePreview = actAudioPlayerLargePreview;
    this.actAudioPlayerLoader = actAudioPlayerLoader;
    this.actAudioPlayerLoop = actAudioPlayerLoop;
    this.actAudioPlayerPlay = actAudioPlayerPlay;
    this.actAudioPlayerPlayerCollapseButton = actAudioPlayerPlayerCollapseButton;
    this.actAudioPlayerProgress = actAudioPlayerProgress;
    this.actAudioPlayerRewind = actAudioPlayerRewind;
    this.actAudioPlayerShuffle = actAudioPlayerShuffle;
    this.actAudioPlayerSongTitle = actAudioPlayerSongTitle;
    this.actAudioPlayerTimePlayed = actAudioPlayerTimePlayed;
    this.actAudioPlayerVolumeControl = actAudioPlayerVolumeControl;
    this.actAudioPlayerVolumeMute = actAudioPlayerVolumeMute;
    this.actAudioPlayerVolumeUp = actAudioPlayerVolumeUp;
    this.fexPlayerTimeTotal = fexPlayerTimeTotal;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static ActAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns whatever binding DataBindingUtil creates for R.layout.act_audio_player; a null
    // bindingComponent is accepted.
    return DataBindingUtil.<ActAudioPlayerBinding>inflate(inflater, R.layout.act_audio_player, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent and no attachment: the caller must add the binding's root view to a hierarchy
   * itself.
   */
  @NonNull
  public static ActAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActAudioPlayerBinding>inflate(inflater, R.layout.act_audio_player, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from act_audio_player, using the default component.
   */
  public static ActAudioPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAudioPlayerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (ActAudioPlayerBinding)bind(bindingComponent, view, R.layout.act_audio_player);
  }
}
