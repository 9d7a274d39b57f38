// Stand-in for androidx fragment's DialogFragment: its dialog and dismiss listener.
package unnamed;

import android.content.DialogInterface;

public class DialogHost {
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface dialog;
}
