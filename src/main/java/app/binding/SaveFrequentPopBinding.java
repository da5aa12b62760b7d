/*
 * Binds the views of the save-frequent popup layout, R.layout.pop_save_frequent. inflate builds
 * the tree, attaches it to a parent only on request, and passes the root to bind. bind checks
 * eight child ids in order and takes one more field directly from the root. It either builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * 保存常用 弹窗 viewBinding
 *
 */
public final class SaveFrequentPopBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The field names differ from the ids they are found by: btnCancel and btnSave come from
     * R.id.bt_cancel and R.id.bt_save, so search the layout by id rather than by field name.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView content;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final View line;

    /**
     * Same object as rootView. bind fills it by casting the view it was given, not by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvTip;

    public SaveFrequentPopBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView btnCancel,
                                   @NonNull TextView btnSave,
                                   @NonNull TextView content,
                                   @NonNull ConstraintLayout innerLayout,
                                   @NonNull EditText inputEt,
                                   @NonNull View line,
                                   @NonNull ConstraintLayout root,
        @NonNull TextView title, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.content = content;
        this.innerLayout = innerLayout;
        this.inputEt = inputEt;
        this.line = line;
        this.root = root;
        this.title = title;
        this.tvTip = tvTip;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveFrequentPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveFrequentPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here because attaching is always passed as false. The
    // root is added by hand below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_save_frequent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveFrequentPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById searches only among the children.
      // A root that is not a ConstraintLayout throws ClassCastException at this point, before
      // title and tv_tip are looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as rootView and once through root, so both fields
      // hold one object.
      return new SaveFrequentPopBinding((ConstraintLayout) rootView, btnCancel, btnSave, content,
          innerLayout, inputEt, line, root, title, tvTip);
    }
    // id still holds the failing id; getResourceName turns it into the qualified resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
