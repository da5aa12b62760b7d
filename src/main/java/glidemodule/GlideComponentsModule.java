/*
 * Declares one callback that receives a Context, the Glide instance and its Registry so that
 * components can be registered.
 */
package glidemodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** Registers components with Glide's {@link Registry}. */
@Deprecated
public interface GlideComponentsModule {
  void registerComponents(
          @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
