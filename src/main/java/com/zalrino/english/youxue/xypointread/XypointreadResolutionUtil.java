/*
 * Turns the activity's display metrics into pixel sizes for fitting a page image on screen. The
 * constructor reads the metrics once into dm, so later results reflect the display at construction
 * time. Each layout method takes the screen height, subtracts the status bar and a band
 * proportional to screen width, and compares that with the image size held by
 * XypointreadImageUtils. Methods ending in LS reserve 34% of the width and use 85% of it. The
 * others reserve 20% and use the full width.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;

public class XypointreadResolutionUtil {
	private Activity context;
	private final int webWidth=720,webHeight=1280;
	private final int pageWidth=747,pageHeight=1046;
	public double standardScreen_size=9.180958555619343;
	public double Screen_size =0;
	private DisplayMetrics dm;
	private float widthInches;
	public XypointreadResolutionUtil(Activity context) {
		super();
		this.context = context;
		dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Both operands are int, so the quotient is whole inches: 1080 px at 480 dpi gives 2.
		this.widthInches = dm.widthPixels/dm.densityDpi;
		// Diagonal in inches. For 1080x1920 at 480 dpi, sqrt(1080²+1920²) is about 2203 px, and
		// 2203 / 480 is about 4.59.
		this.Screen_size = Math.sqrt(dm.heightPixels*dm.heightPixels+dm.widthPixels*dm.widthPixels)/(double)dm.densityDpi;
	}

	public  int getStatusBarHeight() { 
	      int result = 0;
	      // getIdentifier returns 0 when the platform has no such dimen, so the result stays 0.
	      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	}  

	public boolean ifWidthScaleMInLS(){
		float widthScale = dm.widthPixels*0.85f/XypointreadImageUtils.imgWidth;
		float heightScale=(dm.heightPixels-getStatusBarHeight()-dm.widthPixels*0.34f)/XypointreadImageUtils.imgHeight;
		// True when width is the tighter limit; otherwise the page height comes from
		// getPageHeightScaleLS.
		if (widthScale<=heightScale) {
			return true;
		}else {
			return false;
		}
	}
	public int getPageWidthByHeightScaleLS(){
		// Available height times the image aspect ratio gives the page width when height is the
		// limit.
		float pageWidth=(dm.heightPixels-getStatusBarHeight()-dm.widthPixels*0.34f)*((float)XypointreadImageUtils.imgWidth/XypointreadImageUtils.imgHeight);
		return (int)pageWidth;
	}
	public int getPageHeightScaleLS(){
		float pageHeight=dm.heightPixels-getStatusBarHeight()-dm.widthPixels*0.34f;
		return (int)pageHeight;
	}
	public int getPageTopMarginLS(){
		float topMargin=dm.widthPixels*0.12f;
		return (int)topMargin;
	}
	public boolean ifWidthScaleMIn(){
		float widthScale = (float)dm.widthPixels/XypointreadImageUtils.imgWidth;
		float heightScale=(dm.heightPixels-getStatusBarHeight()-dm.widthPixels*0.2f)/XypointreadImageUtils.imgHeight;
		if (widthScale<=heightScale) {
			return true;
		}else {
			return false;
		}
	}
	public int getPageWidthByHeightScale(){
		float pageWidth=(dm.heightPixels-getStatusBarHeight()-dm.widthPixels*0.2f)*((float)XypointreadImageUtils.imgWidth/XypointreadImageUtils.imgHeight);
		return (int)pageWidth;
	}
	public int getPageHeightScale(){
		float pageHeight=dm.heightPixels-getStatusBarHeight()-dm.widthPixels*0.2f;
		return (int)pageHeight;
	}
}
