package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.valrira.chpc.R;

public class PointsDialog {

    public static AlertDialog dialog;

    /**
     * Shows "+points" and dismisses it after 1500 ms.
     */
    public static void showPointsDialog(Context context, int points, int coins) {

        dialog = new AlertDialog.Builder(context, R.style.no_bg_dialog).create();
        Window window = dialog.getWindow();
        // show() must come before setContentView, because AlertDialog installs its own content on
        // show and would replace a layout set earlier.
        dialog.show();
        window.setContentView(R.layout.points_dialog);

        TextView pointsText = (TextView) window.findViewById(R.id.tv_points);
        pointsText.setText("+" + points);

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread. Each call closes its own dialog, even when a
        // later call has replaced the field.
        final AlertDialog shown = dialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
            }
        }, 1500);
    }
}
