package com.gallaren.java.uikit.protocols;

import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIImagePickerController;

/**
 * Told what an image picker picked. Both methods are optional.
 */
public interface UIImagePickerControllerDelegate {

    /**
     * info holds the picked media under the UIImagePickerController info keys: the media type, the
     * original image (and the edited one when editing is allowed), the media URL of a movie and
     * the reference URL of the item.
     */
    default void imagePickerControllerDidFinishPickingMediaWithInfo(UIImagePickerController picker,
            NSDictionary<NSString, Object> info) {
    }

    default void imagePickerControllerDidCancel(UIImagePickerController picker) {
    }
}
