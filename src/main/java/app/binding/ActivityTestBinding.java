/*
 * Gives final-field access to the views of R.layout.activity_test. The inflate overloads end in
 * bind, which finds eight buttons, edit fields and text views by ID in a fixed order and then
 * calls the constructor. The root is stored twice, as rootView and as container, with no lookup
 * for the second. A missing view stops binding with a NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityTestBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bindServer;

  @NonNull
  public final TextView clientShow;

  /**
   * When built by bind this is the very object held in rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button sendClientButton;

  @NonNull
  public final Button sendServiceButton;

  @NonNull
  public final EditText sendToClient;

  @NonNull
  public final EditText sendToServer;

  @NonNull
  public final TextView serverShow;

  @NonNull
  public final Button startServer;

  /**
   * Stores the arguments unchanged with no checks; rootView and container can differ only if this
   * is called directly.
   */
  public ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindServer,
      @NonNull TextView clientShow, @NonNull ConstraintLayout container,
      @NonNull Button sendClientButton, @NonNull Button sendServiceButton,
      @NonNull EditText sendToClient, @NonNull EditText sendToServer, @NonNull TextView serverShow,
      @NonNull Button startServer) {
    this.rootView = rootView;
    this.bindServer = bindServer;
    this.clientShow = clientShow;
    this.container = container;
    this.sendClientButton = sendClientButton;
    this.sendServiceButton = sendServiceButton;
    this.sendToClient = sendToClient;
    this.sendToServer = sendToServer;
    this.serverShow = serverShow;
    this.startServer = startServer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its search, so a break carries the failed ID; lookups stop at the
    // first missing view.
    missingId: {
      id = R.id.bind_server;
      Button bindServer = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bindServer == null) {
        break missingId;
      }

      id = R.id.client_show;
      TextView clientShow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientShow == null) {
        break missingId;
      }

      // Needs no null check because it is the argument itself. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.send_client_button;
      Button sendClientButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendClientButton == null) {
        break missingId;
      }

      id = R.id.send_service_button;
      Button sendServiceButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendServiceButton == null) {
        break missingId;
      }

      id = R.id.send_to_client;
      EditText sendToClient = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendToClient == null) {
        break missingId;
      }

      id = R.id.send_to_server;
      EditText sendToServer = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendToServer == null) {
        break missingId;
      }

      id = R.id.server_show;
      TextView serverShow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serverShow == null) {
        break missingId;
      }

      id = R.id.start_server;
      Button startServer = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startServer == null) {
        break missingId;
      }

      // The root is cast once more here, giving the same object as container.
      return new ActivityTestBinding((ConstraintLayout) rootView, bindServer, clientShow, container,
          sendClientButton, sendServiceButton, sendToClient, sendToServer, serverShow,
          startServer);
    }
    // getResourceName yields package:type/entry, for example a name ending in id/start_server when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
