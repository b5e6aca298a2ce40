package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * Joins the frames of an animated image into one bitmap: the frames side by side from left to
 * right, each at its own size, top-aligned, so that frame i starts where frame i-1 ends.
 */
public final class BitmapFrames {

    private BitmapFrames() {
    }

    /**
     * The strip of frames; null frames are skipped, and no frame at all gives null.
     */
    public static Bitmap combine(List<Bitmap> frames) {
        int width = 0;
        int height = 0;
        for (Bitmap frame : frames) {
            if (frame != null) {
                width += frame.getWidth();
                height = Math.max(height, frame.getHeight());
            }
        }
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap strip = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strip);
        int left = 0;
        for (Bitmap frame : frames) {
            if (frame != null) {
                canvas.drawBitmap(frame, left, 0, null);
                left += frame.getWidth();
            }
        }
        return strip;
    }
}
