package cert.verify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.r_2;

import common.Checks;

/**
 * Dialog fragment that shows a supplied dialog, or a blank AlertDialog when none was given.
 */
public class ErrorDialogFragment extends r_2 {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override // androidx.fragment.app.r_2
    public final Dialog f() {
        // A supplied dialog is returned as is; the fallback is built once and reused on later
        // calls.
        Dialog dialogCreate = this.dialog;
        if (dialogCreate == null) {
            this.f = false;
            if (this.alertDialog == null) {
                Context context = getContext();
                // Needs the fragment to have a context when the fallback is first built.
                Checks.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            dialogCreate = this.alertDialog;
        }
        return dialogCreate;
    }

    @Override // androidx.fragment.app.r_2
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
