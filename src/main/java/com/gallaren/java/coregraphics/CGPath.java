package com.gallaren.java.coregraphics;

import android.graphics.Paint;

/**
 * The line styles of Quartz paths, each with the Android Paint style it draws with.
 */
public class CGPath {

    private CGPath() {
    }

    /**
     * How the ends of a stroked line are drawn.
     */
    public enum CGLineCap {
        kCGLineCapButt(Paint.Cap.BUTT),
        kCGLineCapRound(Paint.Cap.ROUND),
        kCGLineCapSquare(Paint.Cap.SQUARE);

        private final Paint.Cap wrappedCap;

        CGLineCap(Paint.Cap cap) {
            this.wrappedCap = cap;
        }

        public Paint.Cap getWrappedCap() {
            return wrappedCap;
        }

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * How the corners of a stroked path are drawn.
     */
    public enum CGLineJoin {
        kCGLineJoinMiter(Paint.Join.MITER),
        kCGLineJoinRound(Paint.Join.ROUND),
        kCGLineJoinBevel(Paint.Join.BEVEL);

        private final Paint.Join wrappedJoin;

        CGLineJoin(Paint.Join join) {
            this.wrappedJoin = join;
        }

        public Paint.Join getWrappedJoin() {
            return wrappedJoin;
        }

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * What drawing a path does: fill it (by the non-zero or the even-odd rule), stroke it, or both.
     */
    public enum CGPathDrawingMode {
        kCGPathFill, kCGPathEOFill, kCGPathStroke, kCGPathFillStroke, kCGPathEOFillStroke;

        public int getValue() {
            return ordinal();
        }
    }
}
