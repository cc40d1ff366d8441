package app.ui;

import android.content.DialogInterface;

/**
 * Shared stateless instance: any button click simply dismisses the dialog.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
