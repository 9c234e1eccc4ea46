// Stand-in for the bottom list dialog library: the tap callback of BottomListDialog.
package com.example.dialog_bottomlib.interfaces;

public interface OnClickPositionListener {
    void onClickPosition(int position);
}
