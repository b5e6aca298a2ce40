/*
 * Exposes the image picker on top of its adapter class. Plain int constants name the source types,
 * camera devices, capture modes, video qualities and flash modes. The static availability queries
 * forward to the adapter's static methods, and every instance accessor and capture command
 * forwards to the inherited adapter method. A picker is built from an Activity, optionally with a
 * source type, and its settings are then read and written through paired accessors.
 */
package com.gallaren.java.uikit;

import android.app.Activity;

import com.gallaren.java.coregraphics.CGAffineTransform;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.uikit.protocols.UIImagePickerControllerDelegate;

import unnamed.UIImagePickerControllerAdapter;

public class UIImagePickerController extends UIImagePickerControllerAdapter {

	/**
	 * Every group is a plain int, so the compiler cannot tell the groups apart. QualityTypeHigh
	 * and SourceTypePhotoLibrary are both 0, so a quality constant passed where a source type is
	 * expected compiles and carries the same value.
	 */
	public static final int UIImagePickerControllerSourceTypePhotoLibrary = 0;
	public static final int UIImagePickerControllerSourceTypeCamera = 1;
	public static final int UIImagePickerControllerSourceTypeSavedPhotosAlbum = 2;

	/**
	 * Device values 6 and 7 and capture-mode values 8 and 9 match no source type, quality or flash
	 * value declared in this class.
	 */
	public static final int UIImagePickerControllerCameraDeviceRear = 6;
	public static final int UIImagePickerControllerCameraDeviceFront = 7;

	public static final int UIImagePickerControllerCameraCaptureModePhoto = 8;
	public static final int UIImagePickerControllerCameraCaptureModeVideo = 9;

	public static final int UIImagePickerControllerQualityTypeHigh = 0;
	public static final int UIImagePickerControllerQualityTypeMedium = 1;
	public static final int UIImagePickerControllerQualityTypeLow = 2;
	public static final int UIImagePickerControllerQualityType640x480 = 3;
	public static final int UIImagePickerControllerQualityTypeIFrame1280x720 = 4;
	public static final int UIImagePickerControllerQualityTypeIFrame960x540 = 5;

	/**
	 * Off is -1, not 0. A value of 0, including an unset int field, means auto here.
	 */
	public static final int UIImagePickerControllerCameraFlashModeOff = -1;
	public static final int UIImagePickerControllerCameraFlashModeAuto = 0;
	public static final int UIImagePickerControllerCameraFlashModeOn = 1;

	public UIImagePickerController() {
		super();
	}

	public UIImagePickerController(Activity activity) {
		super(activity);
	}
	
	/**
	 * sourceType is a bare int, so any int compiles; the SourceType constants above are the values
	 * named for it.
	 */
	public UIImagePickerController(Activity activity, int sourceType) {
		super(activity,sourceType);
	}

	public static boolean isSourceTypeAvailable(int sourceType) {
		return UIImagePickerControllerAdapter.isSourceTypeAvailable(sourceType);
	}
	/**
	 * The element type of the returned array is not declared, so callers cast each element. The
	 * same holds for availableCaptureModesForCameraDevice, mediaTypes and getMediaTypes.
	 */
	public static NSArray availableMediaTypesForSourceType(int sourceType) {
		return UIImagePickerControllerAdapter.availableMediaTypesForSourceType(sourceType);
	}
	public static boolean isCameraDeviceAvailable(int cameraDevice) {
		return UIImagePickerControllerAdapter.isCameraDeviceAvailable(cameraDevice);
	}
	public static boolean isFlashAvailableForCameraDevice(int cameraDevice) {
		return UIImagePickerControllerAdapter.isFlashAvailableForCameraDevice(cameraDevice);
	}
	public static NSArray availableCaptureModesForCameraDevice(int cameraDevice) {
		return UIImagePickerControllerAdapter.availableCaptureModesForCameraDevice(cameraDevice);

	}	
	/**
	 * From here on the class holds no state of its own; each method calls the adapter method of
	 * the same name and returns its result unchanged.
	 */
	@Override
	public boolean allowsEditing() {
		return super.allowsEditing();
	}

	/**
	 * allowsEditing and allowsImageEditing, with their setters, call separate adapter methods, so
	 * whether they share one flag is up to the adapter.
	 */
	@Override
	public boolean allowsImageEditing() {
		return super.allowsImageEditing();
	}

	@Override
	public UIImagePickerControllerDelegate delegate() {
		return super.delegate();
	}

	@Override
	public NSArray mediaTypes() {
		return super.mediaTypes();
	}

	@Override
	public void setAllowsEditing(boolean allowsEditing) {
		super.setAllowsEditing(allowsEditing);
	}
	@Override
	public void setAllowsImageEditing(boolean allowsImageEditing) {
		super.setAllowsImageEditing(allowsImageEditing);
	}
	@Override
	public void setDelegate(UIImagePickerControllerDelegate delegate) {
		super.setDelegate(delegate);
	}

	@Override
	public void setMediaTypes(NSArray mediaTypes) {
		super.setMediaTypes(mediaTypes);
	}

	@Override
	public void setVideoQuality(int videoQuality) {
		super.setVideoQuality(videoQuality);
	}
	@Override
	public void setVideoMaximumDuration(float videoMaximumDuration) {
		super.setVideoMaximumDuration(videoMaximumDuration);
	}
	@Override
	public int videoQuality() {
		return super.videoQuality();
	}
	@Override
	public float videoMaximumDuration() {
		return super.videoMaximumDuration();
	}

	@Override
	public int cameraCaptureMode() {
		return super.cameraCaptureMode();
	}

	@Override
	public void setCameraCaptureMode(int cameraCaptureMode) {
		super.setCameraCaptureMode(cameraCaptureMode);
	}

	@Override
	public int cameraDevice() {
		return super.cameraDevice();
	}

	@Override
	public void setCameraDevice(int cameraDevice) {
		super.setCameraDevice(cameraDevice);
	}

	@Override
	public int cameraFlashMode() {
		return super.cameraFlashMode();
	}

	@Override
	public void setCameraFlashMode(int cameraFlashMode) {
		super.setCameraFlashMode(cameraFlashMode);
	}

	@Override
	public UIView cameraOverlayView() {
		return super.cameraOverlayView();
	}

	@Override
	public void setCameraOverlayView(UIView cameraOverlayView) {
		super.setCameraOverlayView(cameraOverlayView);
	}
	@Override
	public void setShowsCameraControls(boolean showsCameraControls) {
		super.setShowsCameraControls(showsCameraControls);
	}	
	@Override
	public boolean showsCameraControls() {
		return super.showsCameraControls();
	}	
	@Override
	public CGAffineTransform cameraViewTransform() {
		return super.cameraViewTransform();
	}	
	@Override
	public void setCameraViewTransform(CGAffineTransform cameraViewTransform) {
		super.setCameraViewTransform(cameraViewTransform);
	}	
	@Override
	public void takePicture() {
		super.takePicture();
	}
	@Override
	public boolean startVideoCapture() {
		return super.startVideoCapture();
	}
	@Override
	public void stopVideoCapture() {
		super.stopVideoCapture();
	}
	/**
	 * The get and is forms that follow repeat the earlier accessors under other names, such as
	 * getVideoQuality beside videoQuality. Each calls its own adapter method rather than the other
	 * form.
	 */
	@Override
	public int getVideoQuality() {
		return super.getVideoQuality();
	}

	@Override
	public int getCameraCaptureMode() {
		return super.getCameraCaptureMode();
	}

	@Override
	public int getCameraDevice() {
		return super.getCameraDevice();
	}

	@Override
	public int getCameraFlashMode() {
		return super.getCameraFlashMode();
	}

	@Override
	public UIView getCameraOverlayView() {
		return super.getCameraOverlayView();
	}

	@Override
	public CGAffineTransform getCameraViewTransform() {
		return super.getCameraViewTransform();
	}

	@Override
	public UIImagePickerControllerDelegate getDelegate() {
		return super.getDelegate();
	}

	@Override
	public boolean isAllowsEditing() {
		return super.isAllowsEditing();
	}

	@Override
	public boolean isAllowsImageEditing() {
		return super.isAllowsImageEditing();
	}

	@Override
	public NSArray getMediaTypes() {
		return super.getMediaTypes();
	}

	@Override
	public float getVideoMaximumDuration() {
		return super.getVideoMaximumDuration();
	}

	/**
	 * Pairs with showsCameraControls near the top. Neither form calls the other here, so a
	 * subclass that changes one must also override the other.
	 */
	@Override
	public boolean isShowsCameraControls() {
		return super.isShowsCameraControls();
	}
}
