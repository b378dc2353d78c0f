/*
 * Builds an alert asking whether to save the account, with a cancel button that only closes it.
 */
package com.zalbezo.gp.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalbezo.gp.utils.MResource;

public class ConfirmDialog extends AlertDialog.Builder {

    public ConfirmDialog(Activity activity) {
        super(activity);
        setMessage(MResource.getIdByName(activity, "string", "save_account_ask"));
        setNegativeButton(MResource.getIdByName(activity, "string", "cancel"), null);
    }

    /**
     * No confirm button appears until this is called. Its label is the "confirm" string.
     */
    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        setPositiveButton(MResource.getIdByName(getContext(), "string", "confirm"), listener);
    }
}
