package glidemodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Applies options to a {@link GlideBuilder}.
 */
@Deprecated
public interface LegacyGlideModule {
  /**
   * Implementations set options on the builder. Both arguments are non-null.
   */
  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
