/*
 * Fetches an image into a Bitmap through blocking network I/O, with ten seconds each for
 * connecting and reading, and inserts a bitmap into the system image store, which stores it as a
 * JPEG.
 */
package android.PlayAI.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 网络图片保存到相册
 */
public class Saveimage {

    /**
     * 下载网络图片并转成 Bitmap，取不到或不是图片时返回 null
     */
    public static Bitmap getNetImageByUrl(String url) {
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                // decodeStream gives null for data it cannot decode, and that null is returned
                // unchanged.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            LogUtil.getInstance().e("getNetImageByUrl: " + e);
            return null;
        }
    }

    /**
     * 以 JPEG 保存到系统相册
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The title is IMG_ plus the current time in milliseconds; the description is null.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }
}
