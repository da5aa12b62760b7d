package glidemodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/** Glide module base class that applies options and registers components. */
public abstract class BaseGlideModule extends BaseGlideComponents implements LegacyGlideModule {
  /**
   * @return {@code true} by default.
   */
  public boolean isEnabled() {
    // Enabled unless a subclass overrides this. applyOptions here and the inherited
    // registerComponents both do nothing.
    return true;
  }

  /** Does nothing by default. */
  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {}
}
