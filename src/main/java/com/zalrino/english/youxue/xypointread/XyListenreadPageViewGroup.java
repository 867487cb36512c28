/*
 * Shows one page of a read-along book as a custom ViewGroup, with one invisible, clickable
 * SimpleDraweeView over each audio region, scaled from a 700 by 964 reference canvas to the
 * measured size. setConfigs must come first: it copies the region configs, rebuilds the children
 * and requests layout, and onMeasure then sets the width and height scales that onLayout, onDraw
 * and the repeat markers all reuse. playModes starts playSound, which decrypts and plays the
 * region's sound, zooms that region, and on completion posts a Runnable on the shared handler to
 * chain to the next region or ask the listener to turn the page, according to the mode in the
 * shared XypointreadManager config. In repeat mode (3) taps write start and end points into that
 * config's range, and setFuDuLocation turns the points on this page into icons and red frames for
 * onDraw. stop undoes the completion listener, the pending Runnable and the zoom.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xypointread.entity.XypointreadDialogButtonConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadModeConfig;
import com.zalrino.english.youxue.xypointread.entity.XypointreadRepeatPoint;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAnimationUtil;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadManager;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

	public class XyListenreadPageViewGroup extends ViewGroup {

	private final String TAG = "ViewGroup";
	//准备资源时要得到
	private List<XypointreadDialogButtonConfig> configs = new ArrayList<>();
	private int freeEndPage;//结束免费页的序号
	private String sourcePath;//存放内容资源解压后的文件夹路径
	private String imgPath;//图片地址
	private String newImgPath;
	private int position;

	/**
	 * Reference size in which region coordinates are given; the measured size divided by these
	 * gives widthScale and heightScale.
	 */
	private final float stanardWidth=700;
	private final float stanardHeight=964;

	private SimpleDraweeView[] buttons;

	  
	private  int pageIndex;

	//缩放的比例关系
	private float widthScale=1;
	private float heightScale=1;

	/**
	 * Holds the most recently posted delayed task so stop can remove it from the handler.
	 */
	private Runnable runnablePlay;
	private Context  context;
	
	public XyListenreadPageViewGroup(Context context){
	  	super(context);
	  	this.context=context;
	  	setWillNotDraw(false);//允许执行onDraw()
	  }

	public XyListenreadPageViewGroup(Context context, AttributeSet attrs) {
	  	super(context, attrs);
	  	this.context=context;
	  	setWillNotDraw(false);
	  }
	//当这个方法执行的时候，我们的所有的控件的初始化条件都有了
	  public void setConfigs(List<XypointreadDialogButtonConfig> configs,String sourcePath,String imgPath,int pageIndex, int freeEndPage, int position) {
	  	// The copy keeps later adds or removes in the caller's list from changing the counts that
	  	// onMeasure, onLayout and onDraw index by.
	  	this.configs=new ArrayList<>(configs);
	  	this.sourcePath=sourcePath;//资源文件夹路径
	  	this.imgPath=imgPath;//图片路径
	  	this.pageIndex=pageIndex;//页码
	  	this.freeEndPage=freeEndPage;//免费的页码
	  	this.position=position;//当前页的位置
	  	
	  	// buttons, children and configs share indices: child i and buttons[i] belong to
	  	// configs.get(i).
	  	buttons=new SimpleDraweeView[configs.size()];//点读点的数量，因为每一页的点读点数量不一样
	  	initialize();
	  	requestLayout();//重测布局
	  }

	  private void initialize(){
	  	// Clearing first keeps child i matched to configs.get(i) when setConfigs is called again.
	  	removeAllViews();//删除所有子布局，会重新创建所有的子控件
	  	//设置复读位置的信息模块
	    setFuDuLocation();
	    //创建所有的button  每一个复读或点读
	    final int buttonCount=buttons.length;
	    for (int i = 0; i <buttonCount ; i++) {
			final int tempIndex=i;
			buttons[i]=new SimpleDraweeView(context);
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//打断样音播放
					if(pageOperateListener!=null){
						pageOperateListener.onInterrupt();
					}
					XypointreadModeConfig modeConfig= XypointreadManager.getInstance(context).getConfig();
					// Taps only change state in repeat mode (3); in other modes a tap just
					// interrupts playback.
					if(modeConfig.getMode()==3){
						//复读模式，点击选择复读区间
						if(modeConfig.getFuDuRange()==null){
							//未设置复读区间
							return;
						}else if(modeConfig.getFuDuRange().size()>=2){
							//已选满开始句和结束句，清空后重新选择
							modeConfig.getFuDuRange().clear();
							//记录新的开始位置
							XypointreadManager.getInstance(context).setFuDuPositon(position,tempIndex);
							// Markers are rebuilt before invalidate so the next onDraw shows the
							// new selection.
							setFuDuLocation();
							//执行onDraw()
							invalidate();
							if(pageOperateListener == null){
								return;
							}
							pageOperateListener.setFuduTips("请选择结束句",0);
						}
						else if(modeConfig.getFuDuRange().size()==1){
							//已选择开始句，进行点击选择区间的第二条信息
							XypointreadManager.getInstance(context).setFuDuPositon(position,tempIndex);
							setFuDuLocation();
							invalidate();
							if(pageOperateListener==null){
								return;
							}
							// The range is re-read after the tap: state 4 with empty text once
							// both points exist, otherwise the end-sentence prompt with state 0.
							if(modeConfig.getFuDuRange().size()>=2){
								pageOperateListener.setFuduTips("",4);
							}else{
								pageOperateListener.setFuduTips("请选择结束句", 0);
							}
						}else if(modeConfig.getFuDuRange().size()==0){
							//之前没有选择过内容
							XypointreadManager.getInstance(context).setFuDuPositon(position,tempIndex);
							setFuDuLocation();
							invalidate();
							if(pageOperateListener==null){
								return;
							}
							pageOperateListener.setFuduTips("请选择结束句", 0);
						}
					}
				}
			});
			// Alpha 0 hides the region but keeps it clickable; zoomInArea raises it to 1 while its
			// sound plays.
			buttons[i].setAlpha(0);
			addView(buttons[i]);
		}
	  }


	//播放完成后递归播放下一句
	  private void playSound(final int tempIndex) {
	  	// Stores the index first, because the completion Runnables below read and advance
	  	// playIndex rather than their argument.
	  	playIndex = tempIndex;
	  	final XypointreadModeConfig modeConfig=XypointreadManager.getInstance(context).getConfig();
	  	// In repeat mode a page outside the range, or a cleared flag, hands control back to the
	  	// listener to turn the page instead of playing.
	  	if(modeConfig.getMode()==3){//复读
			if(!modeConfig.isFuduFlag()){
				if(pageOperateListener!=null){
					pageOperateListener.TurnPage();//翻页
				}
				return;
			}
			// Example: range from page 2 index 3 to page 4 index 1; at position 1 or position 5
			// the flag is cleared and the page turns without sound.
			if(position< ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(0)).getPage()){
				modeConfig.setFuduFlag(false);//清除标记位
				if(pageOperateListener!=null){
					pageOperateListener.TurnPage();
				}
				return;
			}
			if(position> ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(1)).getPage()){
				modeConfig.setFuduFlag(false);//清除标记位
				if(pageOperateListener!=null){
					pageOperateListener.TurnPage();
				}
				return;
			}

			//设置播放开始点为复读模式下的开始位置
			//当页号相同  但是开始句还没有到
			if(position == ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(0)).getPage() && playIndex< ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(0)).getIndex()){
				// On the start page a lower index is moved up: at position 2, index 0 becomes 3 so
				// playback begins at the chosen start sentence.
				playIndex= ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(0)).getIndex();

			}
			if(pageOperateListener!=null){
				pageOperateListener.setPageTouchable(false);//播放时不允许翻页
			}
		}else{
			if(pageOperateListener!=null){
				pageOperateListener.changePlayBtnState(true);//若不为复读模式，改变播放按钮的状态
			}

		}
		XypointreadDialogButtonConfig config=configs.get(playIndex);
		final String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks()
				.getDigitalBookSecretKey();
		// The secret key from the dubbing module service decrypts the region's file under
		// sourcePath; the player reads the returned path.
		String newSoundPath = XypointreadAppCipher.getDecryptedPath(context,"xypointread",
				sourcePath + config.getSoundFilePath(), secretKey);
		// Stops any earlier sentence before the new one starts.
		MediaPlayerUtil.stop();
		MediaPlayerUtil.playFromSdCard(context,newSoundPath);
		if(pageOperateListener!=null){
			pageOperateListener.displayTranslate(playIndex);//显示翻译
		}
		//底图动画 缩放放大
		zoomInArea(playIndex);
		// Set after playback starts; it removes itself first, so one completion leads to at most
		// one continuation.
		MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaPlayerUtil.getInstance().setOnCompletionListener(null);
				if(modeConfig.getMode()== 1){
					//模式1 本页循环播放
					runnablePlay=new Runnable() {
						@Override
						public void run() {
							// Mode 1 wraps around: with three regions, after index 2 playIndex
							// becomes 0 and the page plays again.
							if(playIndex<configs.size()-1){
								playIndex++;
							}else{
								playIndex=0;
							}
							playSound(playIndex);
						}

					};
					// Loop mode waits 300 ms between sentences; modes 2, 3 and 4 wait 1000 ms.
					handler.postDelayed(runnablePlay,300);
				}else if(modeConfig.getMode() == 2 || modeConfig.getMode() == 4){
					//模式2和4 播放下一句，本页结束后翻页
					resetArea();
					runnablePlay = new Runnable() {

						@Override
						public void run() {
							// At the last region playIndex returns to 0 and the listener turns the
							// page, so the next call starts from the first region.
							if(playIndex < configs.size()-1){
								playIndex++;
								playSound(playIndex);
							}else{
								playIndex=0;
								if(pageOperateListener!=null){
									pageOperateListener.TurnPage();
								}
							}
						}
					};
					//点读之间停顿1s
					handler.postDelayed(runnablePlay, 1000);
				}else if(modeConfig.getMode()== 3){
					resetArea();
					runnablePlay = new Runnable() {

						@Override
						public void run() {
							//未到结束页时播放到本页末尾，否则播放到结束句
							if(position < ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(1)).getPage()){
								// Before the end page, play to the last region here and then turn;
								// on the end page, stop after the end index, e.g. with end index
								// 1, regions 0 and 1 play and then the page turns.
								if(playIndex < configs.size()-1){
									playIndex++;
									playSound(playIndex);
								}else{
									playIndex=0;
									if(pageOperateListener!=null){
										pageOperateListener.TurnPage();
									}
								}
							}else{
								if(playIndex < ((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(1)).getIndex()){
									playIndex++;
									playSound(playIndex);
								}else{
									playIndex=0;
									if(pageOperateListener!=null){
										pageOperateListener.TurnPage();
									}
								}
							}
						}
					};
					handler.postDelayed(runnablePlay, 1000);
				}else{
					resetArea();
				}

			}
		});
	}
	//放大当前播放的点读区域
	private void zoomInArea(int tempIndex){
	  	// Shrinks any region still zoomed from the previous sentence before enlarging this one.
	  	resetArea();
		XypointreadDialogButtonConfig config=configs.get(tempIndex);//配置控制类
		buttons[tempIndex].setAlpha(1);
		XypointreadImageUtils.setCropImg(buttons[tempIndex],imgPath,config);//设置点读区域的裁剪图片
		Log.e("ViewGroup","getCropImgConfig: config--->"+tempIndex+": "+config.toString());
		//音频播放过程中 点读点按钮的放大
		XypointreadAnimationUtil.setDianduAreaZoomIn(buttons[tempIndex],config,widthScale,heightScale);
	}
	//复位音频播放中放大的点读按钮
	private void resetArea(){
		for (int i = 0; i <buttons.length ; i++) {
			// Only buttons in the selected state are zoomed back out; others keep their current
			// size.
			if(buttons[i].isSelected()){//若当前button被选择了，则缩小
				XypointreadAnimationUtil.setDianduAreaZoomOut(buttons[i],configs.get(i),widthScale,heightScale);
			}
		}
	}

	/**
	 * Index of the sentence playing or about to play; it persists between calls, so playModes
	 * resumes from it and callers can read or set it.
	 */
	private int playIndex=0;

	/**
	 * 开始播放模式内容
	 * @param isAuto true 延迟1秒播放，本页无内容时翻页；false 立即播放，本页无内容时提示
	 */
	public void playModes(boolean isAuto){
		// Empty page: a manual start shows a toast and reports an interrupt, an automatic start
		// turns the page at once.
		if(configs==null||configs.size()==0){
			if(!isAuto){
				ToastUtil.ToastString(context, "此页没有需要播放的音频");
				if(pageOperateListener!=null){
					pageOperateListener.onInterrupt();
				}
			}else{
				if(pageOperateListener!=null){
					pageOperateListener.TurnPage();
				}
			}
		}else{
			if(!isAuto){
				playSound(playIndex);
			}else{
				runnablePlay=new Runnable() {
					@Override
					public void run() {
						playSound(playIndex);
					}
				};
				// An automatic start waits one second before the first sentence.
				handler.postDelayed(runnablePlay,1000);
			}
		}
	}
	/**
	 * new Handler() binds to the looper of the thread that builds the view, so every posted
	 * Runnable runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * 停止播放并复位
	 */
	public void stop(){
		// Order matters: zoom is reset, the completion listener is dropped before stopping so no
		// continuation stays registered, then any pending Runnable is removed.
		resetArea();
		MediaPlayerUtil.getInstance().setOnCompletionListener(null);
		MediaPlayerUtil.stop();	
		handler.removeCallbacks(runnablePlay);	
		XypointreadModeConfig modeConfig=XypointreadManager.getInstance(context).getConfig();
		// Gives back page swiping that playSound turned off in repeat mode.
		if(modeConfig.getMode()== 3&&pageOperateListener!=null){
			pageOperateListener.setPageTouchable(true);
		}
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	  	//取测量规格中的宽高赋值给layoutWidth和layoutHeight
		  Log.i(TAG,"***** onMeasure xyfunnydub_start *****");
		  int childCound = getChildCount();
		  Log.i(TAG,"the size of this ViewGroup is ----> "+childCound);
		  layoutWidth=MeasureSpec.getSize(widthMeasureSpec);
		  layoutHeight=MeasureSpec.getSize(heightMeasureSpec);
		  Log.i(TAG,"**** specSize_Widht "+layoutWidth+" * specSize_Heigth   *****"+layoutHeight);
		  //缩放的比例
		  float oldWidthScale=widthScale;
		  float oldHeightScale=heightScale;
		  // Example: a measured width of 1050 gives widthScale 1050/700 = 1.5; a region 200 wide
		  // becomes a 300-pixel child.
		  widthScale=layoutWidth/stanardWidth;
		  heightScale=layoutHeight/stanardHeight;
		  // Icon and frame positions are stored in pixels, so they are rebuilt only when a scale
		  // actually changes.
		  if(oldWidthScale!=widthScale||oldHeightScale!=heightScale){
			  setFuDuLocation();//按新的比例重新计算复读图标和边框
		  }

		  setMeasuredDimension((int)layoutWidth,(int)layoutHeight);
		  //对每一个子View进行测量
		  for (int i = 0; i <childCound ; i++) {
			  // Child i is sized from configs.get(i), so the child count must not exceed the
			  // config count.
			  View child = getChildAt(i);
			  //把高,宽*比例尺，就是实际的大小
			  int width = (int) (configs.get(i).getWidth() * widthScale);
			  int height = (int) (configs.get(i).getHeight() * heightScale);
			  ViewGroup.LayoutParams layoutParams
					  = new ViewGroup.LayoutParams(width, height);
			  // Layout params are replaced on every measure so children follow the current scale.
			  child.setLayoutParams(layoutParams);
			  //进行一次measure 向下调整子View的 height and width
			  measureChild(child,widthMeasureSpec,heightMeasureSpec);
		  }
	  }

	  //拿到测量出来的单个子View的宽，高后开始生成对应的布局
	  //对每一个子View设置布局
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
  		Log.i(TAG,"**** onLayout xyfunnydub_start ****");
  		int childCount = getChildCount();

  		for (int i = 0; i < childCount ; i++) {
			View child = getChildAt(i);
			// Each child is placed at its scaled top-left corner, e.g. cX 100 at scale 1.5 lands
			// at x 150, and extends by its measured size.
			int cx = (int) (configs.get(i).getcX()*widthScale);
			int cy = (int) (configs.get(i).getcY()*heightScale);

  			Log.i(TAG,"**** MeasuredWidth ****"+child.getMeasuredWidth());//图片的实际宽高
			Log.i(TAG,"**** MeasuredHeight ****"+child.getMeasuredHeight());
			//右边 = cx+图片实际的宽；底边 = cy+图片实际的高
  			child.layout(cx,cy,cx+child.getMeasuredWidth(),cy+child.getMeasuredHeight());

		}
	}
	//布局宽高
	private float layoutWidth=0f;
	private float layoutHeight=0f;

	//复读开始和结束图标
	private List<XypointreadShapeHolder> locations=new ArrayList<>();

	//复读开始和结束句的边框
	private List<RectF> rectFs=new ArrayList<>();
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The stroke width scales with width: 3 pixels at scale 1, 4.5 at scale 1.5.
		Paint paint = new Paint();
		//设置边框画笔
		paint.setStrokeWidth(3*widthScale);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setAntiAlias(true);
		paint.setDither(true);

		XypointreadModeConfig modeConfig=XypointreadManager.getInstance(context).getConfig();
		//显示全部点读区域
		if(modeConfig.isShowArea()){
			// With showArea on, every region gets a gray rounded outline at its scaled bounds.
			for (int i = 0; i <buttons.length ; i++) {
				paint.setColor(Color.GRAY);
				XypointreadDialogButtonConfig dialogButtonConfig = configs.get(i);
				RectF RectF=new RectF(dialogButtonConfig.getcX()*widthScale,dialogButtonConfig.getcY()*heightScale,(dialogButtonConfig.getcX()+
						dialogButtonConfig.getWidth())*widthScale,(dialogButtonConfig.getcY()+
						dialogButtonConfig.getHeight())*heightScale);
				canvas.drawRoundRect(RectF,15*widthScale,15*widthScale,paint);//绘制圆角矩形边框
			}
		}

		//复读,绘出复读区间的开始和结束位置
		if(modeConfig.getMode()== 3){
			// With no range set, nothing more is drawn in repeat mode.
			if(modeConfig.getFuDuRange()==null){
				return;
			}
			paint.setColor(Color.RED);
			// Each icon is drawn at its stored offset, then the frame stored at the same index is
			// drawn in red.
			for (int i = 0; i <locations.size(); i++) {
				XypointreadShapeHolder shapeHolder=locations.get(i);
				canvas.save();
				// Translating lets the shape draw at its own origin; save and restore keep the
				// offset from affecting later drawing.
				canvas.translate(shapeHolder.getX(), shapeHolder.getY());
				shapeHolder.getShape().draw(canvas);
				canvas.restore();
						//绘制复读开始和结束位置的边框
				canvas.drawRoundRect(rectFs.get(i),15*widthScale,15*widthScale,paint);
			}
		}

		
	}


	//根据复读区间计算本页开始和结束位置的图标和边框
	private void setFuDuLocation(){
		// Clearing first means markers from an earlier range never stay on screen.
		clearFuDuLocation();

		XypointreadModeConfig modeConfig=XypointreadManager.getInstance(context).getConfig();
		if(modeConfig.getMode()!= 3||modeConfig.getFuDuRange()==null){
			return;
		}
		 
		//从FuDuRange读取信息
		for (int i = 0; i <modeConfig.getFuDuRange().size() ; i++) {
			// Points on other pages, and indices outside 0 to configs.size()-1, are skipped, so
			// only valid regions on this page get markers.
			int fpage =((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(i)).getPage();
			int findex=((XypointreadRepeatPoint) modeConfig.getFuDuRange().get(i)).getIndex();
			if(fpage!= position){//不是当前页
				continue;
			}
			if(findex>=configs.size()){//点读点的数量下的索引  索引最多比长度少1
				continue;
			}
			if(findex<0){
				continue;
			}
			//找到相应的复读位置信息
			XypointreadDialogButtonConfig config=configs.get(findex);
			RectF RectF=new RectF(config.getcX()*widthScale,config.getcY()*heightScale,(config.getcX() + config.getWidth())*widthScale,(config.getcY() + config.getHeight())*heightScale);
			rectFs.add(RectF);

			// The first range entry gets the start icon and the second the end icon; later entries
			// get a frame but no icon.
			if(i == 0){
				XypointreadShapeHolder shapeHolder=addLocationIcon(config,modeConfig.getStartIcon());
				locations.add(shapeHolder);
			}else if(i== 1){
				 XypointreadShapeHolder shapeHolder = addLocationIcon(config,modeConfig.getEndIcon());
				 locations.add(shapeHolder);
			}

		}
	}

	/**
	 * Public so a caller can drop the markers; onDraw then paints no icons or frames until
	 * setFuDuLocation runs again.
	 */
	public void clearFuDuLocation(){
		if(rectFs!=null){
			rectFs.clear();
		}
		if(locations!=null){
			locations.clear();
		}
			
	}

	//设置开始和结束位置的图标
	private XypointreadShapeHolder addLocationIcon(XypointreadDialogButtonConfig config,Bitmap bitmap) {
		// The shape is sized in raw bitmap pixels, so the icon keeps its native size while only
		// its position follows the scale.
		RectShape rect=new RectShape();
		rect.resize(bitmap.getWidth(),bitmap.getHeight());
		BitmapShader bitmapShader=new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		ShapeDrawable drawable=new ShapeDrawable(rect);//创建矩形Drawable
		XypointreadShapeHolder shapeHolder=new XypointreadShapeHolder(drawable);

		//图标位于点读区域上方居中
		shapeHolder.setX(config.getcX()*widthScale+config.getWidth()/2f*widthScale
				-bitmap.getWidth()/2f);
		// Example: cX 100, width 200, widthScale 1.5 and a 40-pixel bitmap give x = 150 + 150 - 20
		// = 280; cY 300 at heightScale 1 gives y = 300 - 48 = 252, just above the region.
		shapeHolder.setY(config.getcY()*heightScale
				-bitmap.getHeight()*1.2f);

		shapeHolder.setWidth(bitmap.getWidth());
		shapeHolder.setHeight(bitmap.getHeight());
		// The clamped bitmap shader on the drawable's paint fills the rectangle with the icon
		// once.
		Paint paint=drawable.getPaint();//获取Drawable的paint
		paint.setShader(bitmapShader);//将位图信息给了paint
		shapeHolder.setPaint(paint);
		return shapeHolder;
	}



	public int getPlayIndex() {
		return playIndex;
	}

	public void setPlayIndex(int playIndex) {
		this.playIndex = playIndex;
	}

	/**
	 * Optional; every call site in this class checks it for null before use.
	 */
	private XypointreadPageViewGroup.PageOperateListener pageOperateListener;
	public void setPageOperateListener(XypointreadPageViewGroup.PageOperateListener pageOperateListener){
		this.pageOperateListener=pageOperateListener;
	}
	/**
	 * Callbacks from the page to its host for page turns, play button state, touch locking,
	 * translation and repeat prompts.
	 */
	public interface PageOperateListener{
		void TurnPage();//翻页
		void changePlayBtnState(boolean statePlay);//改变播放按钮状态
		void onInterrupt();
		void setPageTouchable(boolean action);
		void displayTranslate(int index);
		void setFuduTips(String tips, int state);
		//设置增值内容购买提示
		void setPurchaseTips();
		void changePlayBtnVisiable(int visible);
    }
}
