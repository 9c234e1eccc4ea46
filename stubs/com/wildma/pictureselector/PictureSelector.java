// Stand-in for the PictureSelector library: starts PictureSelectActivity, which asks the system picker.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * 选择图片，结果在调用方 onActivityResult 中以 "image_Path" 返回。不裁剪，尺寸参数不使用。
 */
public class PictureSelector {
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture(boolean cut, int width, int height, int aspectX, int aspectY) {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), requestCode);
    }
}
