/*
 * Each of the sixteen public methods hands apply a 3x4 colour matrix and a rounding step, 64 for
 * eleven and 1 for all others, and apply recolours every pixel on its own, with no neighbouring
 * pixels involved; the Context argument is never read here.
 */
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Small working replacement for the photo filter library, which is not served here. Written from
 * its caller SecondEditPageActivity: sixteen distinct colour effects, each returning a new bitmap
 * of the same size computed pixel by pixel and leaving the input unchanged.
 */
public class PhotoFilter {

    /**
     * Each output channel is m[4c] * r + m[4c + 1] * g + m[4c + 2] * b + m[4c + 3], clamped, then
     * rounded down to a multiple of step; alpha is kept.
     */
    private static Bitmap apply(Bitmap src, int step, float... m) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255, out = p & 0xff000000;
            for (int c = 0; c < 3; c++) {
                int v = Math.max(0, Math.min(255, Math.round(m[4 * c] * r + m[4 * c + 1] * g + m[4 * c + 2] * b + m[4 * c + 3])));
                out |= v / step * step << (16 - 8 * c);
            }
            pixels[i] = out;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Grey. */
    public Bitmap one(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0);
    }

    /** Sepia. */
    public Bitmap two(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0);
    }

    /** Negative. */
    public Bitmap three(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255);
    }

    /** Warm. */
    public Bitmap four(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 1.1f, 0, 0, 20, 0, 1, 0, 0, 0, 0, .8f, 0);
    }

    /** Cool. */
    public Bitmap five(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .8f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1.1f, 20);
    }

    /** Brighter. */
    public Bitmap six(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 1, 0, 0, 40, 0, 1, 0, 40, 0, 0, 1, 40);
    }

    /** Darker. */
    public Bitmap seven(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .7f, 0, 0, 0, 0, .7f, 0, 0, 0, 0, .7f, 0);
    }

    /** More contrast. */
    public Bitmap eight(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64);
    }

    /** Less contrast. */
    public Bitmap nine(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .6f, 0, 0, 51, 0, .6f, 0, 51, 0, 0, .6f, 51);
    }

    /** Less saturation. */
    public Bitmap ten(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .579f, .352f, .069f, 0, .179f, .752f, .069f, 0, .179f, .352f, .469f, 0);
    }

    /** Posterised. */
    public Bitmap eleven(Context context, Bitmap bitmap) {
        return apply(bitmap, 64, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
    }

    /** Red and blue swapped. */
    public Bitmap twelve(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0);
    }

    /** Channels rotated: red from green, green from blue, blue from red. */
    public Bitmap thirteen(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0);
    }

    /** Green tint. */
    public Bitmap fourteen(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, .8f, 0, 0, 0, 0, 1, 0, 30, 0, 0, .8f, 0);
    }

    /** Magenta tint. */
    public Bitmap fifteen(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 1, 0, 0, 30, 0, .8f, 0, 0, 0, 0, 1, 30);
    }

    /** More saturation. */
    public Bitmap sixteen(Context context, Bitmap bitmap) {
        return apply(bitmap, 1, 1.421f, -.352f, -.069f, 0, -.179f, 1.248f, -.069f, 0, -.179f, -.352f, 1.531f, 0);
    }
}
