package com.gallaren.java.coregraphics;

import android.graphics.Paint;

/**
 * The line styles of Quartz paths, each with the Android Paint style it draws with.
 */
public class CGPath {

    /**
     * How the ends of a stroked line are drawn.
     */
    public enum CGLineCap {
        kCGLineCapButt(Paint.Cap.BUTT),
        kCGLineCapRound(Paint.Cap.ROUND);

        private final Paint.Cap wrappedCap;

        CGLineCap(Paint.Cap cap) {
            this.wrappedCap = cap;
        }

        public Paint.Cap getWrappedCap() {
            return wrappedCap;
        }
    }

    /**
     * How the corners of a stroked path are drawn.
     */
    public enum CGLineJoin {
        kCGLineJoinMiter(Paint.Join.MITER);

        private final Paint.Join wrappedJoin;

        CGLineJoin(Paint.Join join) {
            this.wrappedJoin = join;
        }

        public Paint.Join getWrappedJoin() {
            return wrappedJoin;
        }
    }
}
