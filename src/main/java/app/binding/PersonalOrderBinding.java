/*
 * Binds an order section's views. bind looks up six child views of the root by resource id, each
 * only once the one before it was found, then casts the root to ConstraintLayout and passes the
 * seven references to the constructor. The constructor just stores them in public final fields.
 * Any lookup that returns null ends the chain and bind throws, so a returned instance holds no
 * null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PersonalOrderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView allOrderIcon;
    @NonNull
    public final TextView allOrderText;
    /**
     * Declared as plain View, so callers get only View members without a cast, whatever class the
     * layout uses under that id.
     */
    @NonNull
    public final View allOrderTipImage;
    @NonNull
    public final RecyclerView orderRecycler;
    /**
     * Bound from R.id.id_personal_order_guide_line and also typed as plain View, so no subclass
     * check applies to it either.
     */
    @NonNull
    public final View guideLine;
    @NonNull
    public final TextView titleMyOrderForm;

    public PersonalOrderBinding(@NonNull ConstraintLayout root,
                                @NonNull ImageView allOrderIcon,
                                @NonNull TextView allOrderText,
                                @NonNull View allOrderTipImage,
                                @NonNull RecyclerView orderRecycler,
                                @NonNull View guideLine,
                                @NonNull TextView titleMyOrderForm) {
        this.rootLayout = root;
        this.allOrderIcon = allOrderIcon;
        this.allOrderText = allOrderText;
        this.allOrderTipImage = allOrderTipImage;
        this.orderRecycler = orderRecycler;
        this.guideLine = guideLine;
        this.titleMyOrderForm = titleMyOrderForm;
    }

    @NonNull
    public static PersonalOrderBinding bind(@NonNull View root) {
        // Updated before each lookup, so after a null result it still names the id that failed,
        // and the exception reports it. E.g. icon and label found but tip image not: id is
        // R.id.id_all_order_tip_image when the throw runs.
        int id;
        id = R.id.id_all_order_icon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            id = R.id.id_all_order_text;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText != null) {
                id = R.id.id_all_order_tip_image;
                View tipImage = ViewBindings.findChildViewById(root, id);
                if (tipImage != null) {
                    id = R.id.id_personal_center_my_order_recycler;
                    // findChildViewById is generic and takes its type from this variable. A view
                    // with this id that is not a RecyclerView therefore throws ClassCastException
                    // on this line instead of being treated as absent.
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.id_personal_order_guide_line;
                        View guideLine = ViewBindings.findChildViewById(root, id);
                        if (guideLine != null) {
                            id = R.id.id_title_my_order_form;
                            TextView titleText = ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                return new PersonalOrderBinding(
                                        (ConstraintLayout) root,
                                        icon,
                                        labelText,
                                        tipImage,
                                        recyclerView,
                                        guideLine,
                                        titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName converts that id to its
        // full package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
