/*
 * a() returns true once show() has been called.
 */
package b.a;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for MainActivity's exit dialog library: a plain dialog with the given title, icon and
 * message. a() answers whether it has been shown already, so the first Back shows it and the
 * next one closes the activity.
 */
public class a_2 extends AlertDialog {
    private boolean shown;

    public a_2(Context context, String message, String title, int icon) {
        super(context);
        setTitle(title);
        setIcon(icon);
        setMessage(message);
    }

    public boolean a() {
        return shown;
    }

    @Override
    public void show() {
        shown = true;
        super.show();
    }
}
