/*
 * Implements GlideComponentsModule with an empty registerComponents, so subclasses override it
 * only when they have Glide components to add.
 */
package glidemodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** Registers no components by default. */
public abstract class BaseGlideComponents implements GlideComponentsModule {
  @Override
  public void registerComponents(
          @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {}
}
