package unnamed;

import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.uikit.UIPrintFormatter;
import com.gallaren.java.uikit.UIView;

/**
 * Print formatter that holds the view whose content is printed.
 */
public abstract class PrintPageRenderer extends UIPrintFormatter {

    public UIView view;

    /**
     *  Returns the view associated with this formatter.
     */
    public UIView view() {
        return view;
    }

    /**
     * Page rect, drawing and removal callbacks do nothing here, so a subclass must override them
     * for anything to be printed.
     */
    @Override
    public void rectForPageAtIndex(int pageIndex) {

    }

    @Override
    public void drawInRectForPageAtIndex(CGRect pageRect, int pageIndex) {

    }

    @Override
    public void removeFromPrintPageRenderer() {

    }
}
