/*
 * Crops a bitmap to a centred circle for Picasso and caches the result under the key "round".
 */
package com.lj.app.shop.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆形裁剪：取图片中间的正方形，画成圆形(头像用)
 */
public class RoundTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 把原图中心移到正方形中心
        Matrix matrix = new Matrix();
        // Example: for a 300×200 source, size is 200, the shift is -50 on x and 0 on y, so the
        // middle square lands on 0..200.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        // Pixels outside the circle stay transparent, since a new ARGB_8888 bitmap starts cleared.
        new Canvas(result).drawCircle(r, r, r, paint);
        // Picasso 要求返回新图时回收原图
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso includes this key in its cache key, so every instance shares cached output for
        // the same image.
        return "round";
    }
}
