/*
 * A confirmation dialog on CommonDialog with the dialog_energy_warn layout, whose next button
 * passes the dialog itself to a PermissionDialogCallback. The callback can be given in the
 * constructor or replaced later with the setter.
 */
package com.ralvator.library.dialog;

import android.view.View;
import android.widget.TextView;

import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;

public class PermissionDialog extends CommonDialog {

    /**
     * Lets the anonymous click listener pass this dialog to the callback.
     */
    PermissionDialog permissionDialog = this;

    PermissionDialogCallback permissionDialogCallback;

    public PermissionDialog(BaseActivity activity, PermissionDialogCallback permissionDialogCallback) {
        super(activity, R.style.dialog_theme_center_dispay, R.layout.dialog_energy_warn);
        this.permissionDialogCallback = permissionDialogCallback;
        TextView tv_next_page = (TextView) findViewByRootView(R.id.tv_next_page);
        tv_next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current callback, from the constructor or the setter. When that is null,
                // the button does nothing.
                if (PermissionDialog.this.permissionDialogCallback != null) {
                    PermissionDialog.this.permissionDialogCallback.permissionDialogNext(permissionDialog);
                }
            }
        });
    }

    /**
     * A replacement takes effect from the next click, since the listener reads the field each
     * time.
     */
    public void setPermissionDialogCallback(PermissionDialogCallback permissionDialogCallback) {
        this.permissionDialogCallback = permissionDialogCallback;
    }

    public interface PermissionDialogCallback {
        void permissionDialogNext(PermissionDialog permissionDialog);
    }
}
