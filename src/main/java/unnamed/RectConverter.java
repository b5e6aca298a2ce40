/*
 * Converts a CGRect given as origin plus size into an Android RectF given as left, top, right and
 * bottom.
 */
package unnamed;

import android.graphics.RectF;

import com.gallaren.java.coregraphics.CGRect;

public class RectConverter {

	public static RectF toRectF(CGRect rect) {
		RectF r = new RectF();

		r.set(rect.origin.x, rect.origin.y, rect.origin.x + rect.size.width, rect.origin.y + rect.size.height);

		return r;
	}
}
