/*
 * Runs the system camera app as an image picker and hands the result to a delegate. takePicture
 * and startVideoCapture build a capture intent from the stored settings, then launch attaches a
 * headless ResultFragment to the activity and starts the intent from it. The result comes back
 * through that fragment to didFinish, which works out whether a movie or an image came back and
 * gives the delegate an info dictionary, or reports a cancel. The capturingVideo flag is shared
 * between startCapture, stopVideoCapture and didFinish, and it is true only while a video capture
 * this picker launched is still running.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.java.uikit.UIImagePickerController;
import com.gallaren.java.uikit.UIResponder;
import com.gallaren.java.uikit.UIView;
import com.gallaren.java.uikit.protocols.UIImagePickerControllerDelegate;
import com.gallaren.mapping.utils.GenericMainContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The logic of UIImagePickerController over the system's camera app: takePicture() and
 * startVideoCapture() start it (ACTION_IMAGE_CAPTURE, ACTION_VIDEO_CAPTURE). The result comes back
 * to a headless fragment the picker adds to its activity, and the delegate gets the picked media
 * in an info dictionary (keys below), or imagePickerControllerDidCancel. Camera overlay, controls,
 * flash mode and view transform are kept only: the camera app shows its own.
 */
public class UIImagePickerControllerAdapter extends UIResponder {

    /**
     * Info keys, and the media types of mediaTypes.
     */
    public static final NSString UIImagePickerControllerMediaType = new NSString("UIImagePickerControllerMediaType");
    public static final NSString UIImagePickerControllerOriginalImage = new NSString("UIImagePickerControllerOriginalImage");
    /**
     * didFinish stores the same UIImage under this key as under the original-image key, and only
     * when allowsEditing or allowsImageEditing is set.
     */
    public static final NSString UIImagePickerControllerEditedImage = new NSString("UIImagePickerControllerEditedImage");
    /**
     * The picked item's content URI, as text (an NSString).
     */
    public static final NSString UIImagePickerControllerReferenceURL = new NSString("UIImagePickerControllerReferenceURL");
    /**
     * A picked movie's URI, as text (an NSString).
     */
    public static final NSString UIImagePickerControllerMediaURL = new NSString("UIImagePickerControllerMediaURL");
    /**
     * These two values serve as the media type in the info dictionary and as the entries that
     * mediaTypes may list.
     */
    public static final NSString kUTTypeImage = new NSString("public.image");
    public static final NSString kUTTypeMovie = new NSString("public.movie");

    /**
     * The request code of the picker's activities.
     */
    public static final int REQUEST_CODE = 0x5049;

    /**
     * The host of the result fragment and the source of the content resolver; when it is null,
     * launch returns false and no capture starts.
     */
    protected Activity activity;
    private UIImagePickerControllerDelegate delegate;
    /**
     * Images only by default; wantsMovie checks this list when the type of a returned item cannot
     * be found.
     */
    private NSArray mediaTypes = new NSArray<NSString>(new ArrayList<NSString>(Arrays.asList(kUTTypeImage)));
    private boolean allowsEditing;
    private boolean allowsImageEditing;
    /**
     * startCapture maps Low and 640x480 to extra value 0 and every other quality to 1.
     */
    private int videoQuality = UIImagePickerController.UIImagePickerControllerQualityTypeMedium;
    /**
     * Seconds, rounded to an int before it is sent: 600f gives 600, and 12.5f gives 13.
     */
    private float videoMaximumDuration = 600f;
    private int cameraCaptureMode = UIImagePickerController.UIImagePickerControllerCameraCaptureModePhoto;
    private int cameraDevice = UIImagePickerController.UIImagePickerControllerCameraDeviceRear;
    /**
     * The flash mode, overlay view, controls flag and view transform are only stored and returned;
     * nothing in this class reads them.
     */
    private int cameraFlashMode = UIImagePickerController.UIImagePickerControllerCameraFlashModeAuto;
    private UIView cameraOverlayView;
    private boolean showsCameraControls = true;
    private CGAffineTransform cameraViewTransform = new CGAffineTransform();
    /**
     * Set only when a video intent was launched, and cleared by stopVideoCapture and by didFinish.
     */
    private boolean capturingVideo;

    /**
     * A picker in GenericMainContext.sharedContext.
     */
    public UIImagePickerControllerAdapter() {
        this(GenericMainContext.sharedContext);
    }

    public UIImagePickerControllerAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The source type is not kept: takePicture and startVideoCapture use the camera whatever it is.
     */
    public UIImagePickerControllerAdapter(Activity activity, int sourceType) {
        // sourceType is dropped, so a picker built for the photo library still opens the camera.
        this(activity);
    }

    // Availability

    private static PackageManager packageManager() {
        Context context = GenericMainContext.sharedContext;
        // With no shared context there is no package manager, so hasFeature returns false and the
        // camera counts as unavailable.
        return context == null ? null : context.getPackageManager();
    }

    private static boolean hasFeature(String feature) {
        PackageManager pm = packageManager();
        return pm != null && pm.hasSystemFeature(feature);
    }

    /**
     * The library sources count as available; the camera when the device has one.
     */
    public static boolean isSourceTypeAvailable(int sourceType) {
        switch (sourceType) {
            // The two library sources are reported available without asking the device.
            case UIImagePickerController.UIImagePickerControllerSourceTypePhotoLibrary:
            case UIImagePickerController.UIImagePickerControllerSourceTypeSavedPhotosAlbum:
                return true;
            case UIImagePickerController.UIImagePickerControllerSourceTypeCamera:
                // FEATURE_CAMERA_ANY is present when the device has a camera facing either way.
                return hasFeature(PackageManager.FEATURE_CAMERA_ANY);
            default:
                return false;
        }
    }

    /**
     * Images and movies for an available source; null for one that is not.
     */
    public static NSArray availableMediaTypesForSourceType(int sourceType) {
        if (!isSourceTypeAvailable(sourceType)) {
            return null;
        }
        return new NSArray<NSString>(new ArrayList<NSString>(Arrays.asList(kUTTypeImage, kUTTypeMovie)));
    }

    public static boolean isCameraDeviceAvailable(int cameraDevice) {
        if (cameraDevice == UIImagePickerController.UIImagePickerControllerCameraDeviceFront) {
            return hasFeature(PackageManager.FEATURE_CAMERA_FRONT);
        }
        // Any value other than front or rear gives false.
        return cameraDevice == UIImagePickerController.UIImagePickerControllerCameraDeviceRear
                && hasFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean isFlashAvailableForCameraDevice(int cameraDevice) {
        // Only the rear camera can report a flash, so the front camera always gives false here.
        return cameraDevice == UIImagePickerController.UIImagePickerControllerCameraDeviceRear
                && hasFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Photo and video (as Integers) for an available camera; null otherwise.
     */
    public static NSArray availableCaptureModesForCameraDevice(int cameraDevice) {
        if (!isCameraDeviceAvailable(cameraDevice)) {
            return null;
        }
        return new NSArray<Integer>(new ArrayList<Integer>(Arrays.asList(
                UIImagePickerController.UIImagePickerControllerCameraCaptureModePhoto,
                UIImagePickerController.UIImagePickerControllerCameraCaptureModeVideo)));
    }

    // Showing

    /**
     * Opens the camera app for a still picture; nothing happens without a camera.
     */
    public void takePicture() {
        startCapture(false);
    }

    /**
     * Opens the camera app for a movie of the video quality and at most the maximum duration;
     * false without a camera.
     */
    public boolean startVideoCapture() {
        return startCapture(true);
    }

    /**
     * Ends a movie capture the picker started: the camera activity is finished.
     */
    public void stopVideoCapture() {
        // This does nothing unless this picker launched a video capture that has not yet returned.
        if (capturingVideo && activity != null) {
            activity.finishActivity(REQUEST_CODE);
            capturingVideo = false;
        }
    }

    private boolean startCapture(boolean video) {
        // The camera check runs for both photo and video, whatever source type the picker was
        // built with.
        if (!isSourceTypeAvailable(UIImagePickerController.UIImagePickerControllerSourceTypeCamera)) {
            return false;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (video) {
            boolean low = videoQuality == UIImagePickerController.UIImagePickerControllerQualityTypeLow
                    || videoQuality == UIImagePickerController.UIImagePickerControllerQualityType640x480;
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, low ? 0 : 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.round(videoMaximumDuration));
        }
        if (cameraDevice == UIImagePickerController.UIImagePickerControllerCameraDeviceFront) {
            // Only the front camera adds this extra; for the rear camera no facing is sent, and
            // the camera app picks its own default.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        boolean launched = launch(intent);
        // A picture launch also clears the flag, so stopVideoCapture never finishes a photo
        // capture.
        capturingVideo = video && launched;
        return launched;
    }

    private boolean wantsMovie() {
        // Example: with mediaTypes [movie] this is true; with [image, movie] it is true only when
        // the capture mode is video.
        return cameraCaptureMode == UIImagePickerController.UIImagePickerControllerCameraCaptureModeVideo
                || (hasMediaType(kUTTypeMovie) && !hasMediaType(kUTTypeImage));
    }

    private boolean hasMediaType(NSString type) {
        // A null list counts as listing no type.
        return mediaTypes != null && mediaTypes.getWrappedList().contains(type);
    }

    private boolean launch(Intent intent) {
        if (activity == null) {
            return false;
        }
        FragmentManager manager = activity.getFragmentManager();
        // The fragment is looked up by its tag so that repeated launches from one activity reuse a
        // single fragment.
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(ResultFragment.TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNowAllowingStateLoss attaches the fragment at once, because
            // startActivityForResult needs a fragment that is already attached to its activity.
            manager.beginTransaction().add(fragment, ResultFragment.TAG).commitNowAllowingStateLoss();
        }
        // The picker is set again on every launch, so the result goes to the picker that launched
        // last.
        fragment.picker = this;
        fragment.startActivityForResult(intent, REQUEST_CODE);
        return true;
    }

    /**
     * The headless fragment that gets the picked result back from the system activity.
     */
    public static class ResultFragment extends Fragment {

        static final String TAG = "UIImagePickerController";

        UIImagePickerControllerAdapter picker;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results with other request codes are ignored. A fragment the system rebuilds has no
            // picker set, so its result is dropped.
            if (requestCode == REQUEST_CODE && picker != null) {
                picker.didFinish(resultCode, data);
            }
        }
    }

    /**
     * Tells the delegate what came back: the media for RESULT_OK with data, a cancel otherwise.
     */
    public void didFinish(int resultCode, Intent data) {
        // The flag is cleared before anything else, so both a pick and a cancel end a running
        // video capture.
        capturingVideo = false;
        UIImagePickerController picker = (UIImagePickerController) this;
        // A cancelled result and a missing result intent are both reported as a cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (delegate != null) {
                delegate.imagePickerControllerDidCancel(picker);
            }
            return;
        }
        Map<NSString, Object> info = new HashMap<NSString, Object>();
        Uri uri = data.getData();
        // The type comes from the content resolver and is null when there is no URI or the
        // resolver does not know the type.
        String mime = uri == null ? null : activity.getContentResolver().getType(uri);
        // Example: a URI of type video/mp4 counts as a movie. A URI of unknown type counts as a
        // movie only when wantsMovie is true. With no URI, only the intent's action can make the
        // result a movie.
        boolean movie = MediaStore.ACTION_VIDEO_CAPTURE.equals(data.getAction())
                || (mime != null && mime.startsWith("video/"))
                || (uri != null && mime == null && wantsMovie());
        info.put(UIImagePickerControllerMediaType, movie ? kUTTypeMovie : kUTTypeImage);
        if (uri != null) {
            // Both images and movies carry their URI as the reference URL.
            info.put(UIImagePickerControllerReferenceURL, new NSString(uri.toString()));
        }
        if (movie) {
            if (uri != null) {
                info.put(UIImagePickerControllerMediaURL, new NSString(uri.toString()));
            }
        } else {
            // When no bitmap can be obtained, the info keeps only the media type and, if there is
            // one, the URI.
            Bitmap bitmap = pickedBitmap(uri, data);
            if (bitmap != null) {
                UIImage image = new UIImage(bitmap);
                info.put(UIImagePickerControllerOriginalImage, image);
                if (allowsEditing || allowsImageEditing) {
                    info.put(UIImagePickerControllerEditedImage, image);
                }
            }
        }
        if (delegate != null) {
            // The map is wrapped in an NSDictionary before it is passed to the delegate.
            delegate.imagePickerControllerDidFinishPickingMediaWithInfo(picker, new NSDictionary<NSString, Object>(info));
        }
    }

    /**
     * The camera's thumbnail (extra "data"), else the picture read from uri; null if neither.
     */
    private Bitmap pickedBitmap(Uri uri, Intent data) {
        // A capture without an output location returns its small picture as the Bitmap extra
        // "data", and that picture is used before the full one at the URI.
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap) {
            return (Bitmap) thumbnail;
        }
        if (uri == null) {
            return null;
        }
        // The stream is closed in every case, and any failure to open or read it gives null, as
        // does data that decodeStream cannot turn into a picture.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    // Properties

    public UIImagePickerControllerDelegate delegate() {
        // delegate() and getDelegate() read the same field, and only setDelegate writes it; the
        // other properties below follow the same pattern.
        return delegate;
    }

    public UIImagePickerControllerDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UIImagePickerControllerDelegate delegate) {
        this.delegate = delegate;
    }

    public NSArray mediaTypes() {
        return mediaTypes;
    }

    public NSArray getMediaTypes() {
        return mediaTypes;
    }

    /**
     * The media to offer: kUTTypeImage, kUTTypeMovie or both.
     */
    public void setMediaTypes(NSArray mediaTypes) {
        // The list is not checked. A null list lists neither type, so wantsMovie then depends only
        // on the capture mode.
        this.mediaTypes = mediaTypes;
    }

    public boolean allowsEditing() {
        return allowsEditing;
    }

    public boolean isAllowsEditing() {
        return allowsEditing;
    }

    /**
     * With editing allowed the info also holds the edited image; Android's pickers have no editor,
     * so it is the picked one.
     */
    public void setAllowsEditing(boolean allowsEditing) {
        this.allowsEditing = allowsEditing;
    }

    public boolean allowsImageEditing() {
        return allowsImageEditing;
    }

    public boolean isAllowsImageEditing() {
        return allowsImageEditing;
    }

    public void setAllowsImageEditing(boolean allowsImageEditing) {
        // Either this flag or allowsEditing adds the edited image to the info.
        this.allowsImageEditing = allowsImageEditing;
    }

    public int videoQuality() {
        return videoQuality;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        // Any value is accepted; only Low and 640x480 are compared when the intent is built.
        this.videoQuality = videoQuality;
    }

    public float videoMaximumDuration() {
        return videoMaximumDuration;
    }

    public float getVideoMaximumDuration() {
        return videoMaximumDuration;
    }

    /**
     * Seconds; the camera app gets it as its duration limit.
     */
    public void setVideoMaximumDuration(float videoMaximumDuration) {
        this.videoMaximumDuration = videoMaximumDuration;
    }

    public int cameraCaptureMode() {
        return cameraCaptureMode;
    }

    public int getCameraCaptureMode() {
        return cameraCaptureMode;
    }

    public void setCameraCaptureMode(int cameraCaptureMode) {
        // The mode does not choose which intent is launched, since takePicture and
        // startVideoCapture decide that; only wantsMovie reads it.
        this.cameraCaptureMode = cameraCaptureMode;
    }

    public int cameraDevice() {
        return cameraDevice;
    }

    public int getCameraDevice() {
        return cameraDevice;
    }

    public void setCameraDevice(int cameraDevice) {
        // The value is read when the intent is built, so changing it affects only the next
        // capture.
        this.cameraDevice = cameraDevice;
    }

    public int cameraFlashMode() {
        return cameraFlashMode;
    }

    public int getCameraFlashMode() {
        return cameraFlashMode;
    }

    public void setCameraFlashMode(int cameraFlashMode) {
        this.cameraFlashMode = cameraFlashMode;
    }

    public UIView cameraOverlayView() {
        return cameraOverlayView;
    }

    public UIView getCameraOverlayView() {
        return cameraOverlayView;
    }

    public void setCameraOverlayView(UIView cameraOverlayView) {
        this.cameraOverlayView = cameraOverlayView;
    }

    public boolean showsCameraControls() {
        return showsCameraControls;
    }

    public boolean isShowsCameraControls() {
        return showsCameraControls;
    }

    public void setShowsCameraControls(boolean showsCameraControls) {
        this.showsCameraControls = showsCameraControls;
    }

    public CGAffineTransform cameraViewTransform() {
        return cameraViewTransform;
    }

    public CGAffineTransform getCameraViewTransform() {
        return cameraViewTransform;
    }

    public void setCameraViewTransform(CGAffineTransform cameraViewTransform) {
        this.cameraViewTransform = cameraViewTransform;
    }
}
