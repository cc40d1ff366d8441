package app.ui;

import android.content.DialogInterface;

/**
 * Shared stateless instance: any button click simply dismisses the dialog.
 */
public final class DismissDialogListener4 implements DialogInterface.OnClickListener {

    public static final DismissDialogListener4 INSTANCE = new DismissDialogListener4();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
