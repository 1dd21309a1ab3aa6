/*
 * Turns an already created AlertDialog into a confirm dialog. It shows the dialog, swaps in the
 * confirm_dialog2 layout, centres the window at 317 dp wide, and fills in the title, message and
 * two buttons. Cancel always dismisses the dialog. OK runs the caller's listener and gets a green
 * or orange background depending on hasGreen.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.chpc.R;

public class DialogHelper2 {
    public static void showConfirmDialog(final AlertDialog dialog, final Context context, boolean hasGreen, String title, String content, String okText, View.OnClickListener onOkClick) {
        Window window = dialog.getWindow();
        // AlertDialog installs its own content when first shown. The custom layout is set after
        // show so it replaces that content; the views below exist only after this.
        dialog.show();
        window.setContentView(R.layout.confirm_dialog2);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Window width is in pixels, so 317 dp is converted for the device density before being
        // applied through setAttributes.
        params.width = DensityUtils.dp2px(context, 317.0F);
        window.setAttributes(params);

        TextView titleText = (TextView) window.findViewById(R.id.tv_title);
        TextView contentText = (TextView) window.findViewById(R.id.tv_content);
        Button cancel = (Button) window.findViewById(R.id.btn_cancel);
        Button ok = (Button) window.findViewById(R.id.btn_yes);

        titleText.setText(title);
        contentText.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setText(okText);
        // Only the caller's listener is attached, so the dialog stays open after OK unless
        // onOkClick dismisses it.
        ok.setOnClickListener(onOkClick);

        if (hasGreen) {
            ok.setBackgroundResource(R.drawable.light_green_and_round_white_bg);
        } else {
            ok.setBackgroundResource(R.drawable.orange_btn_bg);

        }

    }


}
