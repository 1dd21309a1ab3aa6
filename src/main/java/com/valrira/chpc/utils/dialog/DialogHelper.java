/*
 * Shows a one-button dialog through MyDailogBuilder with the day's task count and credits earned,
 * and returns it already shown.
 */
package com.valrira.chpc.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The home page's tip that the day's tasks paid off.
 */
public class DialogHelper {
    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public AlertDialog showTaskSuccessDialog(int count, int credits) {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("任务完成");
        // Both ints are concatenated unformatted, so count 3 and credits 20 appear in the text as
        // 3 and 20.
        builder.setContent("今日已完成" + count + "个任务，获得" + credits + "积分");
        builder.setPositiveButton("知道了", new MyDailogBuilder.PositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // The button has to dismiss explicitly, because MyDailogBuilder's click wiring
                // replaces the default dismiss.
                dialog.dismiss();
            }
        });
        return builder.show();
    }
}
