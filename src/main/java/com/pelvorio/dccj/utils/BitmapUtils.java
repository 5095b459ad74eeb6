/*
 * Decodes images from a local file path or a Base64 string, and keeps one shared avatar bitmap
 * loaded from a fixed path on external storage. The decode helpers return null instead of throwing
 * when the input cannot be read or decoded.
 */
package com.pelvorio.dccj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Shared avatar image; getLoacalHeadImg recycles and replaces it on each call.
     */
    public static Bitmap headBitmap;


    /**
     * 加载本地图片
     *
     * @param url 图片文件路径
     * @return 图片，文件不存在时为null
     */
    public static Bitmap getLoacalBitmap(String url) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(url);
            // decodeStream returns null when the bytes are not a decodable image, so callers get
            // null both for a missing file and for a bad one.
            bitmap = BitmapFactory.decodeStream(fis);//把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including when decoding fails.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Base64编码转为 bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Null or empty input skips decoding and returns null; invalid Base64 is caught below and
        // also gives null.
        if (string != null && string.length() > 0) {
            try {
                byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 重新加载本地头像图片
     *
     * @return 头像图片
     */
    public static Bitmap getLoacalHeadImg() {
        if (headBitmap != null) {
            // Recycling frees the old pixels, so any view still showing the previous avatar must
            // receive the new bitmap before it draws again.
            headBitmap.recycle();
        }
        headBitmap = getLoacalBitmap(Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/upload.jpeg");
        return headBitmap;
    }
}
