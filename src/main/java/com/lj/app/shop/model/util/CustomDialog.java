/*
 * Builds a simple alert dialog from dialog_custom. The Builder gathers a title, a message and up
 * to two button texts with their listeners. create() then makes the dialog, fills the layout and
 * wires each button through setButton. A listener receives the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, so one listener can serve both buttons.
 */
package com.lj.app.shop.model.util;

import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lj.app.shop.R;

/**
 * 自定义提示dialog：标题、内容、取消和确认按钮。点击按钮先关闭dialog，再回调其监听(可为 null)
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the confirm button, which reports BUTTON_POSITIVE to its listener; leaving text
         * null hides the button.
         */
        public Builder setPositionButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // This must come before setContentView, because Android rejects window feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialog_title_tv)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message_tv)).setText(message);
            // Title and message may be left null; a TextView shows null as empty text.
            setButton(dialog, R.id.dialog_positive_btn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.dialog_negative_btn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * 没有文字的按钮不显示
         */
        private void setButton(final CustomDialog dialog, int id, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            // A null text means the button was never set on the Builder; an empty string still
            // shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes first, so the listener already sees the dialog closed.
                    dialog.dismiss();
                    if (listener != null) {
                        // which lets a single listener shared by both buttons tell them apart.
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
