/*
 * Holds a test for empty text and turns a view into a bitmap that can be saved as a PNG in the
 * app's pictures folder.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static Bitmap captureView(View view) {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        // The time in ms keeps file names apart. A write failure is only printed, and PNG ignores
        // the quality of 100.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "account_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
