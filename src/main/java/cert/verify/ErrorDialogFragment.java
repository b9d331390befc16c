/*
 * Supplies the dialog for a fragment: a dialog assigned from outside is returned as is, otherwise
 * an empty AlertDialog is built once and reused on later calls. Cancel events are passed on to an
 * optional listener.
 */
package cert.verify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import common.Checks;

public class ErrorDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogCreate = this.dialog;
        if (dialogCreate == null) {
            // With no supplied dialog the fragment stops showing itself as a dialog, but the
            // fallback AlertDialog is still built and returned so the framework gets a non-null
            // value.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = getContext();
                // A context must be present here, so the fragment has to be attached before its
                // dialog is built.
                Checks.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            dialogCreate = this.alertDialog;
        }
        return dialogCreate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
