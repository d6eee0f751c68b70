package net.dravevio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;

/**
 * The entry point Glide's annotation processor generates for FexAppGlideModule, written by hand
 * (the processor does not run in this build). Its requests are built by GlideRequests, which
 * Glide creates through com.bumptech.glide.GeneratedRequestManagerFactory.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
