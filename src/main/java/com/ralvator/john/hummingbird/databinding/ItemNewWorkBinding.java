/*
 * Holds a typed reference to the item_new_work layout: a LinearLayout root with a single TextView.
 * The inflate overloads create the layout and pass its root to bind, which returns a binding only
 * when that TextView is present.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ItemNewWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvType;

    private ItemNewWorkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType) {
      this.rootView = rootView;
      this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemNewWorkBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewWorkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and added afterwards, so bind always gets this layout's root. parent
      // must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_new_work, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemNewWorkBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.tv_type;
        TextView tvType = ViewBindings.findChildViewById(rootView, id);
        if (tvType == null) {
          break missingId;
        }

        return new ItemNewWorkBinding((LinearLayout) rootView, tvType);
      }
      // Reached only when tv_type is absent; its resource name goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
