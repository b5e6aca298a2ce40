package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.gallaren.java.coregraphics.CGContextRef;
import com.gallaren.java.coregraphics.CGImageRef;
import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.coreimage.CIImage;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSCoder;
import com.gallaren.java.foundations.NSData;
import com.gallaren.java.foundations.NSDictionary;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.uikit.UIEdgeInsets;
import com.gallaren.java.uikit.UIGraphics;
import com.gallaren.java.uikit.UIImage;
import com.gallaren.mapping.utils.GenericMainContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class UIImageAdapter extends NSObject implements NSCoding {


	/**
	 * This is shared by every instance. The Activity constructor below overwrites it for all
	 * images, and every resource and asset lookup in this class goes through it.
	 */
	public static Activity activity = GenericMainContext.sharedContext;
	public Bitmap wrappedImage;
	protected CIImage ciImage;
	protected CGImageRef CGImage;
	protected NSArray<UIImage> images;
	protected CGSize size;
	protected double duration;
	protected static final String TAG = "UIImage";

    private UIImage.UIImageOrientation imageOrientation;
    private UIImage.UIImageRenderingMode renderingMode;
    private UIImage.UIImageResizingMode resizingMode;
    private UIEdgeInsets alignmentRectInsets;
    private float scale;
    private NSDictionary options = null;
    private UIEdgeInsets capInsets;
	
	private static final String DIRECTORY_IMAGES="/tmp_imgs";

	public UIImageAdapter(){
	}

	public UIImageAdapter(Activity activity){
		UIImageAdapter.activity = activity;
	}

	public UIImageAdapter(Context context){
		super(context);
	}

	public UIImageAdapter(Bitmap bitmap){
		wrappedImage = bitmap;
		ciImage = new CIImage(activity);
		CGImage = new CGImageRef(wrappedImage);
		ciImage.setCgImage(CGImage);
		// The size is half the pixel dimensions, using integer division. For example, a 200x101
		// bitmap gives a size of 100x50; the scale is accordingly 2.
		size = new CGSize(bitmap.getWidth()/2, bitmap.getHeight()/2);
		scale = 2f;
	}

	public UIImageAdapter(NSArray<UIImage> images, double duration){
		this.images = images;
		this.duration = duration;
		ArrayList<Bitmap> list = new ArrayList<Bitmap>();
		
		// The frames are collected in array order. Each element's wrapped bitmap is passed on as
		// it is, without a copy.
		for(int i=0; i<images.getWrappedList().size() ; ++i){
			  UIImage image = images.getWrappedList().get(i);
			list.add(image.getWrappedImage());
		}
		wrappedImage = BitmapFrames.combine(list);	
		ciImage = new CIImage(activity);
		CGImage = new CGImageRef(wrappedImage);
		ciImage.setCgImage(CGImage);		
		// The animation has the size of its first frame.
		size = images.getWrappedList().isEmpty() ? new CGSize() : images.getWrappedList().get(0).size();
		scale = 2f;
	}
	
	/**
	 * The image as JPEG bytes; compressionQuality 0..1 (clamped) is the JPEG quality 0..100. An
	 * image without a bitmap gives null.
	 */
	public static NSData UIImageJPEGRepresentation(UIImage uiImage,	float compressionQuality) {
		if (uiImage == null || uiImage.getWrappedImage() == null) {
			return null;
		}
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		int quality = Math.round(Math.max(0f, Math.min(1f, compressionQuality)) * 100f);
		uiImage.getWrappedImage().compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
		return new NSData(jpeg.toByteArray());
	}
	
	public static UIImage animatedImageNamed(NSString name, double duration){
		NSArray<UIImage> imgs = new NSArray<UIImage>();
		// This probes name0, name1, and so on, up to name1023. getIdentifier returns 0 for an
		// unknown resource, so frames must be numbered from 0 with no gap. A missing name0 yields
		// an animation with no frames.
		for(int i=0; i<1024 ; ++i){
		Resources resources = activity.getResources();
		String path = name.getWrappedString() +i;
		int id = resources.getIdentifier(path, "drawable", activity.getPackageName());
		if (id == 0) break;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
		UIImage image = new UIImage(bitmap);
		imgs.getWrappedList().add(image);
				
		}
		return new UIImage(imgs, duration);
	}
	
	public static UIImage animatedImageWithImagesDuration(NSArray<UIImage> images, double duration){
		return new UIImage(images, duration);
	}
	
	public static UIImage animatedResizableImageNamedCapInsetsDuration(NSString name, UIEdgeInsets capInsets, double duration){
		return animatedImageNamed(name, duration).resizableImageWithCapInsets(capInsets);
	}
	
	public static UIImage animatedResizableImageNamedCapInsetsResizingModeDuration(NSString name, UIEdgeInsets capInsets, UIImage.UIImageResizingMode resizingMode, double duration){		
		return animatedImageNamed(name, duration).resizableImageWithCapInsetsResizingMode(capInsets, resizingMode);
	}
	
	/**
	 * This is a shallow copy. The bitmap and images are shared references; setWrappedImage gives
	 * the copy a CGImage and ciImage of its own, so a later setWrappedImage on either image leaves
	 * the other's as it was.
	 */
	public static  UIImage copyUIImage(UIImage image){
		UIImage newUiImage = new UIImage(UIImage.activity);
		newUiImage.setWrappedImage(image.getWrappedImage());		
		newUiImage.images = image.images;
		newUiImage.setImageOrientation(image.getImageOrientation());
		newUiImage.setScale(image.getScale());
		newUiImage.setCapInsets(image.getCapInsets());
		newUiImage.setAlignmentRectInsets(image.getAlignmentRectInsets());
		newUiImage.setRenderingMode(image.getRenderingMode());
		newUiImage.setResizingMode(image.getResizingMode());
		newUiImage.size = image.size;
		newUiImage.duration = image.duration;
		return newUiImage;
	}
	
	/**
	 * The insets are passed as whole pixels; the chunk takes the stretchable middle as the
	 * coordinates where it starts and ends, so the right and bottom insets are counted from the
	 * far edges. srcName only labels the NinePatch.
	 */
	public static NinePatch createFixedNinePatch(Resources res, Bitmap bitmapDrawableFixed, int topInset, int leftInset, int bottomInset, int rightInset, String srcName) {
		 
        /*
         * Fix the data for the final bitmap to support nine-slicing and apply
         * it to the bitmap; it is stored here as arrays of x and y points:
         */
        ByteBuffer byteBufferBitmapFixed = getByteBufferFixed(topInset, leftInset,
                bitmapDrawableFixed.getHeight() - bottomInset, bitmapDrawableFixed.getWidth() - rightInset);
 
        /*
         * Return a new nine-slicing NinePatch; a final bitmap must exist for this;
         * an array of bytes of appropriately fixed data must exist and be assigned
         * to the NinePatch's accompanying raw chunk data:
         */
        return new NinePatch(bitmapDrawableFixed, byteBufferBitmapFixed.array(), srcName);
    }
 
  /*
   * This method returns some fixed data for a nine-slicing NinePatch's
   * raw chunk inner data in the form of a ByteBuffer that can be seen
   * currently as a byte array ready for assignment to a NinePatch's
   * accompanying raw chunk data:
   */
    public static ByteBuffer getByteBufferFixed(int top, int left, int bottom, int right) {
 
        /*
         * Hard-coded array of data matching what actual, functional, ready-to-use
         * Android formatted nine-slicing assets contain in the raw chunk data
         * near the top of their compiled PNG files:
         */
        ByteBuffer byteBufferBitmapFixed = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
 
        // The buffer is 84 bytes: four one-byte counts followed by twenty 4-byte ints (4 + 80).
        // The ints use the device's native byte order. Two x divs and two y divs split the image
        // into a 3x3 grid, which is why nine colour slots follow. The divs are coordinates: the
        // stretchable middle runs from left to right across and from top to bottom down. The
        // header gives where the divs and colours start, counted in bytes from the chunk start.
        // Each colour slot is 1 (no single colour), so every region is drawn from the bitmap.
        byteBufferBitmapFixed.put((byte) 0x01); // 0: wasDeserialized      (char)
        byteBufferBitmapFixed.put((byte) 0x02); // 1: numXDivs            (char)
        byteBufferBitmapFixed.put((byte) 0x02); // 2: numYDivs            (char)
        byteBufferBitmapFixed.put((byte) 0x09); // 3: numColors           (char)
        byteBufferBitmapFixed.putInt(32);         // 4: xDivsOffset         (int)
        byteBufferBitmapFixed.putInt(40);         // 5: yDivsOffset         (int)
        byteBufferBitmapFixed.putInt(0x00000000); // 6: paddingLeft         (int)
        byteBufferBitmapFixed.putInt(0x00000000); // 7: paddingRight        (int)
        byteBufferBitmapFixed.putInt(0x00000000); // 8: paddingTop          (int)
        byteBufferBitmapFixed.putInt(0x00000000); // 9: paddingBottom       (int)
        byteBufferBitmapFixed.putInt(48);         // 10: colorsOffset       (int)
        byteBufferBitmapFixed.putInt(left);       // 11: xDivs[0]           (int)
        byteBufferBitmapFixed.putInt(right);      // 12: xDivs[1]           (int)
        byteBufferBitmapFixed.putInt(top);        // 13: yDivs[0]           (int)
        byteBufferBitmapFixed.putInt(bottom);     // 14: yDivs[1]           (int)
        byteBufferBitmapFixed.putInt(0x00000001); // 15: Color[0]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 16: Color[1]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 17: Color[2]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 18: Color[3]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 19: Color[4]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 20: Color[5]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 21: Color[6]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 22: Color[7]           (uint32_t)
        byteBufferBitmapFixed.putInt(0x00000001); // 23: Color[8]           (uint32_t)
 
        return byteBufferBitmapFixed;
    }
	
	/**
	 * Every filter uses colour 0, which is transparent black. Modes with no PorterDuff counterpart
	 * fall back to OVERLAY or LIGHTEN. Any other mode returns null, and Paint.setColorFilter
	 * treats null as no filter.
	 */
	public static ColorFilter getConvenientColorFilter(CGContextRef.CGBlendMode blendMode){ 
	    
    	 switch ( blendMode )
    	  {
    	  	    	  case kCGBlendModeClear:
    	      
    		  return new PorterDuffColorFilter(0,PorterDuff.Mode.CLEAR);
    		  
    	  	    	  case kCGBlendModeMultiply:
  	      
  	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.MULTIPLY);
    		  
    	  	    	  case kCGBlendModeScreen:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.SCREEN);
    		  
    	  	    	  case kCGBlendModeOverlay:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeDarken:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.DARKEN);
    		  
    	  	    	  case kCGBlendModeLighten:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.LIGHTEN);
    		  
    	  	    	  case kCGBlendModeColorDodge:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeColorBurn:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeSoftLight:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.LIGHTEN);
    		  
    	  	    	  case kCGBlendModeHardLight:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.LIGHTEN);
    		  
    	  	    	  case kCGBlendModeDifference:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeExclusion:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeHue:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeSaturation:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeColor:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeLuminosity:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);
    		  
    	  	    	  case kCGBlendModeCopy:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.OVERLAY);

    	  	  
    	  	    	  case kCGBlendModeSourceIn:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.SRC_IN);
    		  
    	  	    	  case kCGBlendModeSourceOut:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.SRC_OUT);
    		  
    	  	    	  case kCGBlendModeSourceAtop:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.SRC_ATOP);
    	 	 
    	  	    	  case kCGBlendModeDestinationOver:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.DST_OVER);
    	 	 
    	  	    	  case kCGBlendModeDestinationIn:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.DST_IN);
    	 	 
    	  	    	  case kCGBlendModeDestinationOut:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.DST_OUT);
    	 	 
    	  	    	  case kCGBlendModeDestinationAtop:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.DST_ATOP);
    	 	 
    	  	    	  case kCGBlendModeXOR:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.XOR);
    	 	 
    	  	    	  case kCGBlendModePlusDarker:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.DARKEN);
    	 	 
    	  	    	  case kCGBlendModePlusLighter:
  	      
    	    	   return new PorterDuffColorFilter(0,PorterDuff.Mode.LIGHTEN);
    		 
    	  default:
    		 
    		  return null;
    	 	 

    	  }
     }
	/**
	 * The result is in degrees. Mirrored variants share the angle of their base orientation, and
	 * the horizontal flip is applied by the caller. A null orientation throws NullPointerException
	 * at the switch.
	 */
	public static float getRotationAngle(UIImage.UIImageOrientation imageOrientation){
		float angle=0;
		switch (imageOrientation) {
		
		case UIImageOrientationUp:
		case UIImageOrientationUpMirrored:
			angle=0;			
			break;
		case UIImageOrientationDown:
		case UIImageOrientationDownMirrored:
			angle=180;
			break;
		case UIImageOrientationLeft:
		case UIImageOrientationLeftMirrored:
			angle=90;
			break;
		case UIImageOrientationRight:
		case UIImageOrientationRightMirrored:
			angle=-90;
			break;
		}
		return angle;
	}
		
	public static UIImage imageNamed(NSString name){
		Resources resources = activity.getResources();
		//verify if there is a dot in the name 
		if(name!=null && name.getWrappedString().lastIndexOf(".")!=-1){
			//get the extention and save it
			String strExtention = name.getWrappedString().substring(name.getWrappedString().lastIndexOf(".")+1, name.getWrappedString().length());
			//verify the length of the extention 
			if(strExtention.length()>0){
				//delete the extention and the dot to get the reference
				name.setWrappedString(name.getWrappedString().substring(0, (name.getWrappedString().length()-strExtention.length())-1));
			}
		}
		// Resource names must be lowercase, hence toLowerCase. The extension strip above mutates
		// the caller's NSString, so "Icon.png" stays "Icon" afterwards. Only the last extension is
		// removed: "a.b.png" looks up "a.b". name must be non-null here, because the check above
		// only guards the strip.
		int id = resources.getIdentifier(name.getWrappedString().toLowerCase(), "drawable", activity.getPackageName());
			
		UIImage image = new UIImage();
		
		if(image.getWrappedImage()!=null){
			//release the image if dont use
            image.getWrappedImage().recycle();	
            image.setWrappedImage(null);	
		}
		
		Bitmap bitmap;
		try{
			bitmap = BitmapFactory.decodeResource(resources, id);
		}catch(OutOfMemoryError e){
			e.printStackTrace();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// false is the default. It is set explicitly so that pixels are decoded rather than
			// only bounds.
			options.inJustDecodeBounds = false;

			// The retry decodes at 1/8 of each dimension, which is 1/64 of the pixels. For
			// example, 4000x3000 becomes 500x375. A second OutOfMemoryError is not caught.
			options.inSampleSize = 8;
			bitmap = BitmapFactory.decodeResource(resources, id,options);
		}
		image.setWrappedImage(bitmap);
		
		return image;
	}

	public static UIImage imageWithCGImage(CGImageRef cgImageRef){
		return new UIImage(cgImageRef.getWrappedImage());
	}
	
	public static UIImage imageWithCGImageScaleOrientation(CGImageRef cgImageRef, float scale, UIImage.UIImageOrientation imageOrientation){
		
		// Returns null when the CGImageRef holds no bitmap.
		UIImage image=null;
		if(cgImageRef.getWrappedImage()!=null){
			// create a matrix object
		    Matrix matrix = new Matrix();		    
		    //rotate in degrees
		    matrix.postRotate(getRotationAngle(imageOrientation));		    
		    // This depends on the enum constant names containing "Mirrored". Renaming them
		    // silently drops the flip. postScale runs after postRotate, so the flip applies to the
		    // rotated image.
		    if(imageOrientation.name().contains("Mirrored")){
		    	//mirrored in x
		    	matrix.postScale(-1f,1f);
		    }
			//scaled size
			int scaledWidth=(int) (cgImageRef.getWrappedImage().getWidth()*scale);
			int scaledHeight=(int) (cgImageRef.getWrappedImage().getHeight()*scale);		
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(cgImageRef.getWrappedImage(), scaledWidth, scaledHeight, true);
			// recreate the new Bitmap
		    Bitmap resizedBitmap = Bitmap.createBitmap(scaledBitmap,  0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);		    

			image = new UIImage(resizedBitmap);
		}		
		return image;
	}
	
	public static UIImage imageWithCIImage(CIImage ciImageRef){
		return new UIImage(ciImageRef.getCgImage().getWrappedImage());
	}

	public static UIImage imageWithCIImageScaleOrientation(CIImage ciImageRef, float scale, UIImage.UIImageOrientation imageOrientation){
		return UIImage.imageWithCGImageScaleOrientation(ciImageRef.getCgImage(), scale,imageOrientation);
	}

	/**
	 * The path is relative to the app's assets folder, not the file system. A missing asset is
	 * logged and yields null, as does one that is no image.
	 */
	public static UIImage imageWithContentsOfFile(NSString nsString){
		
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(activity.getAssets()
					.open(nsString.getWrappedString()));

		} catch (IOException e) {
			Log.e(TAG, "Couldn't retrieve the picture from the assets folder ");
			return null;
		}
		if (bitmap == null) {
			return null;
		}
		return new UIImage(bitmap);
	}
	
	public static UIImage imageWithData(NSData data) {		
		
		// decodeByteArray returns null for bytes it cannot decode; the image is then null, as nil
		// on iOS.
		Bitmap bitmap=BitmapFactory.decodeByteArray(data.getWrappedData(), 0, (data.getWrappedData()).length);
		if (bitmap == null) {
			return null;
		}
		return new UIImage(bitmap);
	} 

	public static UIImage imageWithDataScale(NSData data, float scale) {
		
		Bitmap bitmap=BitmapFactory.decodeByteArray(data.getWrappedData(), 0, (data.getWrappedData()).length);		
		bitmap=scaleDown(bitmap, scale, true);
		return new UIImage(bitmap);
	}
	
	public static  Bitmap scaleDown(Bitmap realImage, float scale,
			boolean filter) {
		
		// This rounds instead of truncating, so 101 px at 0.5 gives 51. A scale above 1 enlarges
		// the image. filter selects bilinear filtering.
		int width = Math.round(realImage.getWidth() * scale);
		int height = Math.round(scale
				* realImage.getHeight());

		return Bitmap.createScaledBitmap(realImage, width, height,filter);
	}

	
	public CGImageRef CGImage(){
		return this.CGImage;
	}
	
	public CIImage CIImage(){
		return this.ciImage;
	}
	
	public UIEdgeInsets alignmentRectInsets() {
		return getAlignmentRectInsets();
	}
	
	public UIEdgeInsets capInsets() {
		return getCapInsets();
	}
	
	/**
	 * The current graphics context's canvas, or null when there is none.
	 */
	private static Canvas currentCanvas() {
		CGContextRef context = UIGraphics.UIGraphicsGetCurrentContext();
		return context == null ? null : context.getWrappedCanvas();
	}

	/**
	 * Draws the image scaled into dest on canvas; an image with cap insets keeps its corners and
	 * stretches only its middle, through the nine-patch the insets make.
	 */
	private void drawScaled(Canvas canvas, RectF dest, Paint paint) {
		Bitmap bitmap = getWrappedImage();
		UIEdgeInsets caps = getCapInsets();
		if (caps != null && (caps.top > 0 || caps.left > 0 || caps.bottom > 0 || caps.right > 0)) {
			NinePatch np = createFixedNinePatch(null, bitmap, (int) caps.top, (int) caps.left, (int) caps.bottom,
					(int) caps.right, null);
			Rect pixels = new Rect();
			dest.round(pixels);
			np.draw(canvas, pixels, paint);
		} else {
			canvas.drawBitmap(bitmap, null, dest, paint);
		}
	}

	/**
	 * One drawing of the image on a canvas.
	 */
	private interface Drawing {
		void drawOn(Canvas canvas);
	}

	/**
	 * With a current graphics context the image is drawn there; without one it is drawn into a
	 * new bitmap of its own size (anything past the edges is clipped), which becomes its bitmap.
	 */
	private void draw(Drawing drawing) {
		Canvas canvas = currentCanvas();
		if (canvas != null) {
			drawing.drawOn(canvas);
			return;
		}
		Bitmap bmOverlay = Bitmap.createBitmap(this.getWrappedImage().getWidth(), this.getWrappedImage().getHeight(), Bitmap.Config.ARGB_8888);
		drawing.drawOn(new Canvas(bmOverlay));
		this.setWrappedImage(bmOverlay);
	}

	/**
	 * Tiles the image over cgRect, from its top-left corner.
	 */
	public void drawAsPatternInRect(final CGRect cgRect){
		draw(new Drawing() {
			@Override
			public void drawOn(Canvas canvas) {
				Paint paint = new Paint();
				paint.setShader(new android.graphics.BitmapShader(getWrappedImage(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
				int saved = canvas.save();
				canvas.translate(cgRect.origin.x, cgRect.origin.y);
				canvas.drawRect(0, 0, cgRect.size.width, cgRect.size.height, paint);
				canvas.restoreToCount(saved);
			}
		});
	}

	/**
	 * Draws the image at its pixel size with its top-left corner at cgPoint.
	 */
	public void drawAtPoint(final CGPoint cgPoint){
		draw(new Drawing() {
			@Override
			public void drawOn(Canvas canvas) {
				canvas.drawBitmap(getWrappedImage(), cgPoint.x, cgPoint.y, new Paint(Paint.FILTER_BITMAP_FLAG));
			}
		});
	}

	public void drawAtPointBlendModeAlpha(final CGPoint cgPoint, CGContextRef.CGBlendMode blendMode, float alpha){
	     final Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
	     // A failure while building the filter is only logged. Drawing then goes ahead with no
	     // colour filter.
	     try{
	    	 p.setColorFilter(getConvenientColorFilter(blendMode));
	     }catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	     // alpha is expected in 0..1 and maps to 0..255 by truncation. For example, 0.5 gives 127.
	     p.setAlpha((int)(alpha*255f));
	     draw(new Drawing() {
			@Override
			public void drawOn(Canvas canvas) {
				canvas.drawBitmap(getWrappedImage(), cgPoint.x, cgPoint.y, p);
			}
		});
	}

	/**
	 * Draws the image scaled to fill cgRect.
	 */
	public void drawInRect(final CGRect cgRect){
		draw(new Drawing() {
			@Override
			public void drawOn(Canvas canvas) {
				drawScaled(canvas, RectConverter.toRectF(cgRect), new Paint(Paint.FILTER_BITMAP_FLAG));
			}
		});
	}

	public void drawInRectBlendModeAlpha(final CGRect cgRect, CGContextRef.CGBlendMode blendMode, float alpha){
		final Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		p.setColorFilter(getConvenientColorFilter(blendMode));
		p.setAlpha((int)(alpha*255f));
		draw(new Drawing() {
			@Override
			public void drawOn(Canvas canvas) {
				drawScaled(canvas, RectConverter.toRectF(cgRect), p);
			}
		});
	}
	
	public double duration(){
		return duration;
	}

	@Override
	public void encodeWithCoder(NSCoder coder) {
	}

	public UIEdgeInsets getAlignmentRectInsets() {
		return alignmentRectInsets;
	}

	public CGImageRef getCGImage() {
		return CGImage;
	}

	public CIImage getCIImage() {
		return ciImage;
	}

	public UIEdgeInsets getCapInsets() {
		return capInsets;
	}

	public double getDuration() {
		return duration;
	}

	/**
	 * The order is Downloads, then Pictures, then the root of external storage. The root is
	 * returned even when it does not exist.
	 */
	public File getFirstWritableDirectory(){
		File pathDownloads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
		File pathPict = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
		File pathSDCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		
		if(pathDownloads.exists()){
			return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		}else if(pathPict.exists()){
			return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}else if(pathSDCard.exists()){
			return Environment.getExternalStorageDirectory();
		}else{			
			return Environment.getExternalStorageDirectory();			
		}
	}

	public UIImage.UIImageOrientation getImageOrientation() {
		return imageOrientation;
	}

	public NSArray<UIImage> getImages() {
		return images;
	}

	public UIImage.UIImageRenderingMode getRenderingMode() {
		return renderingMode;
	}

	public UIImage.UIImageResizingMode getResizingMode() {
		return resizingMode;
	}

	public float getScale() {
		return scale;
	}

	public CGSize getSize() {
		return size;
	}

	public Bitmap getWrappedImage() {		
		return this.wrappedImage;		
	}

	public UIImage.UIImageOrientation imageOrientation() {
		return getImageOrientation();
	}

	/**
	 * This also sets the insets on this instance, so the original and the copy both carry them.
	 * The cast requires the runtime object to be a UIImage.
	 */
	public UIImage imageWithAlignmentRectInsets(UIEdgeInsets alignmentInsets) {
		this.setAlignmentRectInsets(alignmentInsets);
		UIImage uiImage = copyUIImage((UIImage)this);
		uiImage.setAlignmentRectInsets(alignmentInsets);
		return uiImage;
	}
		
	/**
	 * A copy of this image (sharing its bitmap) with the rendering mode set.
	 */
	public UIImage imageWithRenderingMode(UIImage.UIImageRenderingMode imgRenderingMode){
		UIImage uiImage = copyUIImage((UIImage) this);
		uiImage.setRenderingMode(imgRenderingMode);
		return uiImage;
	}
	
	public NSArray<UIImage> images(){
		return this.images;
	}
	
	/**
	 * This instance's ciImage and CGImage now point at cgImageRef. The return value is a separate
	 * new UIImage, and this instance's wrappedImage is not changed here.
	 */
	public UIImage initWithCGImage(CGImageRef cgImageRef) {		
		ciImage = new CIImage(activity);
		ciImage.setCgImage(cgImageRef);
		this.CGImage = cgImageRef;
		return imageWithCGImage(cgImageRef);			
	}
	
	/**
	 * Nothing on this instance is modified. The result is a new image.
	 */
	public UIImage initWithCGImageScaleOrientation(CGImageRef cgImageRef, float scale, UIImage.UIImageOrientation imageOrientation) {		
		return imageWithCGImageScaleOrientation(cgImageRef, scale, imageOrientation);			
	}

	public UIImage initWithCIImage(CIImage ciImage) {					
		return initWithCGImage(ciImage.getCgImage());	
	}
	
	public UIImage initWithCIImageScaleOrientation(CIImage ciImage, float scale, UIImage.UIImageOrientation imageOrientation) {					
		return initWithCGImageScaleOrientation(ciImage.getCgImage(), scale, imageOrientation);
	}

	@Override
	public NSCoding initWithCoder(NSCoder coder) {
		return null;
	}
	
	public UIImage initWithContentsOfFile(NSString nsString) {
		try {
			setWrappedImage(BitmapFactory.decodeStream(activity.getAssets()
					.open(nsString.getWrappedString())));
		} catch (IOException e) {
			Log.e(TAG, "Couldn't retrieve the picture from the assets folder ");
			// A failed asset read is logged. This instance is returned with its previous bitmap.
			return (UIImage) this;
		}
		return (UIImage) this;
	}

	public UIImage initWithData(NSData data) {
		ciImage = CIImage.imageWithData(data);
		setWrappedImage(ciImage.getCgImage().getWrappedImage());
		return (UIImage) this;
	}

	public UIImage initWithDataScale(NSData data, float scale) {
		ciImage = CIImage.imageWithData(data);
		// The Up orientation means only scaling is applied. Only the resulting bitmap is kept, and
		// setWrappedImage pushes it into this instance's CGImage.
		UIImage image = UIImage.imageWithCIImageScaleOrientation(CIImage(), scale,UIImage.UIImageOrientation.UIImageOrientationUp);
		setWrappedImage(image.getWrappedImage());
		return (UIImage) this;
	}

	public Object initWithImage(UIImage image) {
		setWrappedImage(image.getWrappedImage());
		return this;
	}

	/**
	 * options is stored but not read anywhere in this class.
	 */
	public Object initWithImageOptions(UIImage image, NSDictionary options) {
		this.options = options;
		setWrappedImage(image.getWrappedImage());
		return this;
	}
	
	public UIImage.UIImageRenderingMode renderingMode(){
		return getRenderingMode();
	}
	
	/**
	 * A copy of this image (an immutable copy of its bitmap) that stretches only between the cap
	 * insets (in pixels) when drawn in a rect; the corners keep their size.
	 */
	public UIImage resizableImageWithCapInsets (UIEdgeInsets capInsets){
		return resizableImageWithCapInsetsResizingMode(capInsets, UIImage.UIImageResizingMode.UIImageResizingModeTile);
	}
	
	/**
	 * As resizableImageWithCapInsets, with the resizing mode recorded; the middle is drawn
	 * stretched either way.
	 */
	public UIImage resizableImageWithCapInsetsResizingMode(UIEdgeInsets capInsets, UIImage.UIImageResizingMode resizingMode){
		// copy makes an immutable copy, so later edits to this image's bitmap do not reach the
		// resized one.
		Bitmap bitmap = getWrappedImage().copy(Bitmap.Config.ARGB_8888, false);
		UIImage resizeImage = new UIImage(bitmap);
		resizeImage.setCapInsets(capInsets);
		resizeImage.setResizingMode(resizingMode);
		return resizeImage;
	}

	public UIImage.UIImageResizingMode resizingMode(){
		return getResizingMode();
	}
	
	/**
	 * The file is always <dir>/tmp_imgs/tmp.png, so each call replaces the previous file. The
	 * returned Uri is a bare absolute path with no scheme. Any failure is logged and returns null.
	 */
	public Uri saveAndGetUri(){		
		File file=   getFirstWritableDirectory();
		String pathImages = file.toString()+ UIImageAdapter.DIRECTORY_IMAGES;
		File dirImg = new File(pathImages);
	    File cacheDir = dirImg;		    
	    cacheDir.mkdirs();		    
	    File f = new File(cacheDir, "tmp.png");
	    
	    if(f.exists())
	    	f.delete();
		try {
			FileOutputStream fos = new FileOutputStream(f);
			
			Bitmap bm = getWrappedImage();
			
			// The image is compressed as JPEG at quality 90. The .png file name does not change
			// the format.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();			
			pathImages =f.getAbsolutePath();
			return Uri.parse(pathImages);
		} catch (FileNotFoundException e) {
			Log.d("Exception ","Message :"+e.getMessage()+"\n StackTrace: "+ Log.getStackTraceString(e));
		} catch (IOException e) {
			Log.d("Exception ","Message :"+e.getMessage()+"\n StackTrace: "+ Log.getStackTraceString(e));
		}catch (Exception e) {
			Log.d("Exception ","Message :"+e.getMessage()+"\n StackTrace: "+ Log.getStackTraceString(e));
		}
		return null;
	}
	
	public float scale(){
		return getScale();
	}
	
	public void setAlignmentRectInsets(UIEdgeInsets alignmentRectInsets) {
		this.alignmentRectInsets = alignmentRectInsets;
	}

	public void setCapInsets(UIEdgeInsets capInsets) {
		this.capInsets = capInsets;
	}

	public void setImageOrientation(UIImage.UIImageOrientation imageOrientation) {
		this.imageOrientation = imageOrientation;
	}

	public void setRenderingMode(UIImage.UIImageRenderingMode renderingMode) {
		this.renderingMode = renderingMode;
	}

	public void setResizingMode(UIImage.UIImageResizingMode resizingMode) {
		this.resizingMode = resizingMode;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * This keeps three views in step: wrappedImage, the CGImageRef's bitmap and the CIImage's
	 * cgImage. An existing CGImageRef is updated in place, so every holder of that reference sees
	 * the new bitmap. A CIImage is created if it is missing, using the shared activity.
	 */
	public void setWrappedImage(Bitmap bitmap) {
		this.wrappedImage = bitmap;
		if (bitmap != null) {
			// The size follows the bitmap, by the half-pixel rule of the bitmap constructor.
			size = new CGSize(bitmap.getWidth()/2, bitmap.getHeight()/2);
			scale = 2f;
		}
		if (CGImage != null) {
			CGImage.setWrappedImage(bitmap);
			if (ciImage == null)
				ciImage = new CIImage(activity);
			ciImage.setCgImage(CGImage);
		} else {			
			// The first call creates the CGImageRef. Later calls reuse it through the branch
			// above.
			CGImage = new CGImageRef(wrappedImage);
			if (ciImage == null){
				ciImage = new CIImage(activity);
			}
			ciImage.setCgImage(CGImage);
		}						
	}

	public CGSize size(){
		return this.size;
	}
	 

	
}
