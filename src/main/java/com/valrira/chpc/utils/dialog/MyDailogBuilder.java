/*
 * Wraps AlertDialog.Builder and adds button listeners that receive the dialog, a transparent frame
 * for custom views, and width and gravity set on the window. Setters return this. create() builds
 * the dialog and defers button wiring to the show listener. show() creates the dialog if needed,
 * shows it, then adjusts the window attributes.
 */
package com.valrira.chpc.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Builds the app's dialogs: either a title, a text and buttons, or a view of the caller's; the
 * width is a share of the screen's width.
 */
public class MyDailogBuilder {

    public interface PositiveClickListener {
        void onClick(AlertDialog dialog);
    }

    public interface NegativeClickListener {
        void onClick(AlertDialog dialog);
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    /**
     * Set by create(); builder settings made after that never reach this dialog, though width
     * ratio and gravity are applied again on each show().
     */
    private AlertDialog dialog;
    private View view;
    private boolean transparent;
    /**
     * Zero by default, which keeps the window's own width.
     */
    private float widthRatio;
    private int gravity = Gravity.CENTER;
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    public MyDailogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public MyDailogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyDailogBuilder setContent(String content) {
        builder.setMessage(content);
        return this;
    }

    /** The view as the whole dialog; with noBackground the dialog's own frame is not drawn. */
    public MyDailogBuilder setView(View view, boolean noBackground) {
        this.view = view;
        this.transparent = noBackground;
        builder.setView(view);
        return this;
    }

    public MyDailogBuilder setWidthRatio(float ratio) {
        widthRatio = ratio;
        return this;
    }

    public MyDailogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, PositiveClickListener listener) {
        positiveListener = listener;
        // The builder gets a null listener so the button exists; the real listener is attached in
        // onShow and replaces the button's default handler, so a tap dismisses only if the
        // listener does.
        builder.setPositiveButton(text, null);
        return this;
    }

    public MyDailogBuilder setNegativeButton(String text, NegativeClickListener listener) {
        negativeListener = listener;
        builder.setNegativeButton(text, null);
        return this;
    }

    /** A "取消" button that closes the dialog. */
    public MyDailogBuilder addCancelButton() {
        return setNegativeButton("取消", new NegativeClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public AlertDialog create() {
        // Calling create() again builds a fresh dialog from the same builder and replaces the
        // field.
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton returns the buttons only once the dialog is shown, which is why the
                // wiring waits for onShow.
                if (positiveListener != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog);
                        }
                    });
                }
                if (negativeListener != null) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog);
                        }
                    });
                }
            }
        });
        return dialog;
    }

    public AlertDialog show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
        // Only dialogs given a view with noBackground lose the frame; text-only dialogs keep it.
        if (transparent && view != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (widthRatio > 0) {
            // A ratio of 0.8 on a 1080-pixel-wide screen gives width 864; the cast drops any
            // fraction.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        }
        // Gravity is always applied, CENTER unless setGravity changed it.
        params.gravity = gravity;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
