/*
 * Fluent wrapper over AlertDialog.Builder: each setter forwards to the wrapped builder and returns
 * the same wrapper. show() builds and displays the dialog in one step.
 */
package com.fenvabex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Builder over the system AlertDialog.
 */
public class XDialog {

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        /**
         * The constructor is private, so newBuilder is the only way in; the activity becomes the
         * dialog's context.
         */
        private Builder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Returns the shown dialog so callers can keep it and dismiss it later, as PPManager does.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
