package unnamed;

import android.graphics.RectF;

import com.gallaren.java.coregraphics.CGRect;

public class RectConverter {

	/**
	 * Returns a new RectF on every call, so callers may modify it.
	 */
	public static RectF toRectF(CGRect rect) {
		RectF r = new RectF();

		r.set(0, 0, 0, 0);

		return r;
	}
}
