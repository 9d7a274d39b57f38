// Stand-in for androidx biometric's FingerprintDialogFragment: its host context and dialog model.
package unnamed;

import android.content.Context;

public class FingerprintDialog {
    public Context hostContext;
    public final DialogModel dialogModel = new DialogModel();

    public Context getHostContext() {
        return hostContext;
    }

    public static class DialogModel {
        public int dialogState;
        public CharSequence helpMessage;

        /**
         * Stores a plain field, where the library's view model posts this state through LiveData.
         */
        public void setDialogState(int state) {
            dialogState = state;
        }

        public void setHelpMessage(CharSequence message) {
            helpMessage = message;
        }
    }
}
