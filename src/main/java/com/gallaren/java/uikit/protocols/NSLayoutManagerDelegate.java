package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.protocols.NSObject;
import com.gallaren.java.uikit.NSLayoutManager;
import com.gallaren.java.uikit.NSTextContainer;

/**
 * Told about the layout work of a layout manager. Every method is optional and does nothing by
 * default.
 */
public interface NSLayoutManagerDelegate extends NSObject {

    /**
     * The laid-out text was thrown away, after an edit of the text or a change of a container.
     */
    default void layoutManagerDidInvalidateLayout(NSLayoutManager layoutManager) {
    }

    /**
     * The text of textContainer was laid out; atEnd tells whether all the text fitted.
     */
    default void layoutManagerDidCompleteLayoutForTextContainerAtEnd(NSLayoutManager layoutManager,
            NSTextContainer textContainer, boolean atEnd) {
    }
}
