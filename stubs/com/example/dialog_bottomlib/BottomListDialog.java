// Stand-in for the bottom list dialog library: hands on to android.app.AlertDialog with setItems.
package com.example.dialog_bottomlib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;

/**
 * 列表菜单dialog，点击某项回调其下标
 */
public class BottomListDialog {

    private BottomListDialog() {
    }

    public static class Builder {
        private final Context context;
        private String[] items = new String[0];
        private OnClickPositionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addMenuListItem(String[] items, OnClickPositionListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public void show() {
            new AlertDialog.Builder(context)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onClickPosition(which);
                            }
                        }
                    }).create().show();
        }
    }
}
