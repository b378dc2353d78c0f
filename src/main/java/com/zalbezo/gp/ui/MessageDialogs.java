/*
 * Builds an alert asking about an empty email, with confirm and cancel labels looked up by name in
 * the app's string resources.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalbezo.gp.utils.MResource;

public class MessageDialogs {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Activity activity) {
            super(activity);
            setMessage(MResource.getIdByName(activity, "string", "email_empty_ask"));
        }

        /**
         * Each overload takes only the listener; the label comes from the "confirm" string, and
         * the negative one's from "cancel".
         */
        public void setPositiveButton(DialogInterface.OnClickListener listener) {
            setPositiveButton(MResource.getIdByName(getContext(), "string", "confirm"), listener);
        }

        public void setNegativeButton(DialogInterface.OnClickListener listener) {
            setNegativeButton(MResource.getIdByName(getContext(), "string", "cancel"), listener);
        }
    }
}
