package com.zalrino.english.youxue.xymainlist.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalrino.english.R;
import com.zalrino.english.youxue.support.activation.PayDownloadKeyInfo;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarColor;
import com.cylafen.kinsun.ui.core.book.TbxDigitalExtraBook;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XymainlistMethodService {
	
	/**
	 * 检测卡是否过期
	 * @param cardstateinfo
	 * @return 过期/未激活  为true
	 */
	public static boolean isOutTime(PayDownloadKeyInfo cardstateinfo) {
		// The card counts as expired by default: null card, null or empty activation time, a
		// non-integer month count or an unparsable time all return true.
		if (cardstateinfo == null) {
			return true;
		}
		String webTime = cardstateinfo.ActivateTime;
		String days = cardstateinfo.Months;
		if (webTime != null) {
			if ("".equals(webTime)) {
				return true;
			}
			int deadTime = 0;
			try {
				deadTime = Integer.valueOf(days);
			} catch (Exception e) {
				return true;
			}

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
			Calendar cal = Calendar.getInstance();
			Date date = null;
			try {
				date = simpleDateFormat.parse(webTime);
				cal.setTime(date);
				// The card stays valid until its activation time plus Months calendar months, so
				// "12" adds one year; a current time at or past that instant counts as expired.
				cal.add(Calendar.MONTH, deadTime);
				return new Date().getTime()< cal.getTimeInMillis() ?false:true; 
			} catch (ParseException e) {
				e.printStackTrace();
				return true;
			}
		}
		return true;
	}
	/**
	 * 同步用户以及此课程的特有key
	 */
	public static String getDownSaveKey(){
		String KEY_CURR_DOWNLOAD_KEYINFO = "currDownKeyInfoKey";
		String mUserID = XymainlistModuleService.getInstance().iUser().getUserID();
		String mCourseID = XymainlistModuleService.getInstance().iDigitalBooks().getBookID();
		// The key has the form "currDownKeyInfoKey_<userId>_<bookId>", so each pair of user and
		// book gets its own entry.
		return  KEY_CURR_DOWNLOAD_KEYINFO + "_" + mUserID + "_" + mCourseID;
	}
	public static String organizeTitle(String levelTitle, String bookTitle) {
		String[] split = clipTitleString(levelTitle);
		// "Level 3 Book" with "Unit 2 A" gives "Level 3/Unit 2". A null or empty book title
		// returns the level title unchanged, and a level title with no number token contributes
		// itself whole.
		if (bookTitle != null && !"".equals(bookTitle)) {
			String[] split2 = clipTitleString(bookTitle);
			return split[0] + "/" + split2[0];
		}
		return levelTitle;
	}

	/**
	 * Returns exactly what organizeTitle returns for the same arguments.
	 */
	public static String organizeTitle2(String levelTitle, String bookTitle) {
		String[] split = clipTitleString(levelTitle);
		if (bookTitle != null && !"".equals(bookTitle)) {
			String[] split2 = clipTitleString(bookTitle);
			return split[0] + "/" + split2[0];
		}
		return levelTitle;
	}

	/**
	 * Splits just after the first space-separated token made only of digits: "Level 3 Book"
	 * becomes "Level 3" and " Book". With no such token the whole title is the first part, and a
	 * null or empty title gives two empty strings.
	 */
	public static String[] clipTitleString(String title) {
		String[] strs = new String[] { "", "" };
		String digit = "";
		if (title == null || title.equals("")) {
			return strs;
		}
		// 有空格
		String[] seps = title.split(" +");
		for (int i = 0; i < seps.length; i++) {
			if (seps[i].matches("[0-9]+")) {
				digit = seps[i];
				break;
			}
		}
		// 没有找到数字
		if ("".equals(digit)) {
			strs[0] = title;
			strs[1] = "";
			return strs;
		}
		// The lookarounds match the digits only where they are bounded by spaces or by the ends of
		// the string. In "A13 Level 3" this finds the standalone "3", not the one inside "A13".
		// Because the token came from the space split, find() always succeeds.
		Matcher matcher = Pattern.compile("(?<![^ ])" + digit + "(?![^ ])").matcher(title);
		matcher.find();
		int index = matcher.start();
		strs[0] = title.substring(0, digit.length() + index);
		strs[1] = title.substring(digit.length() + index, title.length());
		return strs;

	}
	
	/**
	 * 将字符串转换为整数。
	 * 
	 * @param content
	 *            要转换的字符串。
	 * @return 转换失败，将返回0。
	 */

	public static int convertStringToInt(String content) {

		// Null, empty, the text "null" in any letter case, and anything parseInt rejects, such as
		// "1.5" or "12a", all give 0.
		if (TextUtils.isEmpty(content) || content.equalsIgnoreCase("null")) {
			return 0;
		}
		try {
			return Integer.parseInt(content);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 设置用户头像，未登录或无头像时使用默认图片
	 *
	 */
	
	public static void setUserImage(Context context, String userImage,SimpleDraweeView draweeView){
		// With no user ID the placeholder is shown, even when an image URL is passed.
		String mUserID = XymainlistModuleService.getInstance().iUser().getUserID();
		if (TextUtils.isEmpty(mUserID)) {
			setEmptyImage(context, draweeView);
			return;
		}
		if (draweeView != null) {
			if (TextUtils.isEmpty(userImage)){
				setDefaultImage(context, draweeView);
				return;
			}
			String currentUserImage = null;
			// The tag holds the last URI set on the view, so a repeated call with the same URL
			// skips reloading. The placeholder paths store their res URI there, so a later real
			// URL always differs and is loaded.
			if (draweeView.getTag() != null) {
				currentUserImage = (String) draweeView.getTag();
			}
			if (userImage != null && !userImage.equals("")) {
				if (!userImage.equals(currentUserImage)) {
					load(Uri.parse(userImage), draweeView, 200, 200);
					draweeView.setTag(userImage);
				}
			}
		}
	}
	
	public static void setUserImage(Context context, SimpleDraweeView draweeView) {
		String mUserID = XymainlistModuleService.getInstance().iUser().getUserID();
		if (TextUtils.isEmpty(mUserID)) {
			setEmptyImage(context, draweeView);
			return;
		}
		if (draweeView != null) {
			// Same flow as the overload above, but the URL comes from the current user.
			String userImage = XymainlistModuleService.getInstance().iUser().getUserImage();
			if (TextUtils.isEmpty(userImage)){
				setDefaultImage(context, draweeView);
				return;
			}
			String currentUserImage = null;
			if (draweeView.getTag() != null) {
				currentUserImage = (String) draweeView.getTag();
			}
			if (userImage != null && !userImage.equals("")) {
				if (!userImage.equals(currentUserImage)) {
					load(Uri.parse(userImage), draweeView, 200, 200);
					draweeView.setTag(userImage);
				}
			}
		}
	}
	/**
	 * Sets the same drawable and tag as setDefaultImage.
	 */
	public static void setEmptyImage(Context context, SimpleDraweeView draweeView) {
		if (draweeView != null) {// 空的图片
			String uri1 = "res:///" + R.drawable.xymainlist_main_activity_enter_icon_head;
			Uri imageUri1 = Uri.parse(uri1);
			draweeView.setImageURI(imageUri1);
			draweeView.setTag(uri1);
		}
	}
	public static void setDefaultImage(Context context, SimpleDraweeView draweeView) {
		if (draweeView != null) {
			String uri1 = "res:///" + R.drawable.xymainlist_main_activity_enter_icon_head;
			Uri imageUri1 = Uri.parse(uri1);
			draweeView.setImageURI(imageUri1);
			draweeView.setTag(uri1);
		}
	}
	
	
	public static void load( Uri uri, SimpleDraweeView draweeView, int width,
									int height) {
		// Decodes to at most width by height, 200 by 200 for the avatar calls, with progressive
		// rendering and auto-rotation. Passing the old controller lets Fresco reuse it.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
				.setResizeOptions(new ResizeOptions(width, height))
				.setProgressiveRenderingEnabled(true).setAutoRotateEnabled(true)
				.build();
		PipelineDraweeController controller = (PipelineDraweeController) Fresco
				.newDraweeControllerBuilder() //
				.setImageRequest(request) //
				.setOldController(draweeView.getController()) //
				.setAutoPlayAnimations(true) //
				.build();
		draweeView.setController(controller);
	}
	public static boolean isRegNickname(String mobiles) {
		// Accepts one or more characters from the range U+4E00 to U+9FA5, ASCII letters or digits;
		// spaces, punctuation and an empty string fail.
		String regex = "^[\u4e00-\u9fa5A-Za-z0-9]+$";// 正则表达式
		Pattern p;
		Matcher m;
		p = Pattern.compile(regex);
		m = p.matcher(mobiles);
		return m.matches();// 是否符合规则
	}
	public static void createCopyDialog(Activity instance) {
		final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.Cylafen_Core_CustomDialog).create();
		// Back presses and outside touches are disabled, so the close icon is the only way to
		// dismiss the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		CylafenCoreStatusBarColor.StatusBarDialogTransparent(dialog);
		
		View	layout1 = LayoutInflater.from(instance).inflate(
				R.layout.xymainlist_main_activity_enter_toolbar_copyrightdialogfagment, null, false);

		TextView title_tv = (TextView) layout1.findViewById(R.id.title);
		String classname = "";
		
		CylafenCoreDigitalBook versionname = XymainlistModuleService.getInstance().iDigitalBooks();
		if (versionname != null && versionname instanceof TbxDigitalExtraBook) {
			TbxDigitalExtraBook book = (TbxDigitalExtraBook) versionname;
			classname = book.getJuniorGrade() + book.getTeachingBooks();
		}
		String firstName = (String) XymainlistModuleService.getInstance().iStorage().getGlobalParam("bookVisionDesc");
		// The title is the "bookVisionDesc" global parameter followed by the grade and textbook
		// names. The names are added only when the book is a TbxDigitalExtraBook.
		String title = firstName + classname;
		title_tv.setText(title);

		TextView version = (TextView) layout1.findViewById(R.id.version);
		versionname = XymainlistModuleService.getInstance().iDigitalBooks();
		// The ISBN line is made visible only when a book is available; otherwise it keeps the
		// visibility the layout gives it.
		if (versionname != null) {
			version.setVisibility(View.VISIBLE);
			version.setText("ISBN " + XymainlistModuleService.getInstance().iDigitalBooks().getBookISBN());
		}

		ImageView imageView = (ImageView) layout1.findViewById(R.id.close);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		// The content is set after show() because AlertDialog installs its own layout when first
		// shown, which would replace a view set earlier.
		dialog.setContentView(layout1);
	}
}
