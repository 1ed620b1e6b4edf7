// Shrunk library name for an AlertDialog.Builder, over the framework's.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class v {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public void a(String message) {
            setMessage(message);
        }

        public void a(boolean cancelable) {
            setCancelable(cancelable);
        }

        public void b(String text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
        }

        public void a(String text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
        }

        public void c() {
            show();
        }
    }
}
