package androidx.fragment.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Dialog fragment whose dialog comes from f(); the field f says whether it shows as a dialog.
 */
public abstract class r_2 extends DialogFragment {
    public boolean f = true;

    public abstract Dialog f();

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = f();
        setShowsDialog(this.f);
        return dialog;
    }
}
