package app.ui;

import android.content.DialogInterface;

/**
 * Shared stateless instance: any button click simply dismisses the dialog.
 */
public final class DismissDialogListener5 implements DialogInterface.OnClickListener {

    public static final DismissDialogListener5 INSTANCE = new DismissDialogListener5();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
