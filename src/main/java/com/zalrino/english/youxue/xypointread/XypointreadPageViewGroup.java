/*
 * Lays out a page of tappable sentence areas over a page image, scaling config coordinates from a
 * 747 by 1046 reference space to the measured size, and plays each area's decrypted audio with a
 * zoomed highlight and a translation. setConfigs builds one invisible SimpleDraweeView per config;
 * onMeasure computes the scales and child sizes, onLayout positions the children, and onDraw
 * outlines the areas and the repeat-range markers. Taps and playModes lead into playSound, whose
 * completion listener schedules the next step through the shared handler and runnablePlay
 * according to the mode held by XypointreadManager, and stop cancels that chain. Page turns, tips,
 * translation and touch locking are passed to the host through PageOperateListener.
 */
package com.zalrino.english.youxue.xypointread;

import android.annotation.SuppressLint;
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
import com.zalrino.english.youxue.xypointread.logic.XypointreadAnimationUtil;
import com.zalrino.english.youxue.xypointread.logic.XypointreadAppCipher;
import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.english.youxue.xypointread.logic.XypointreadManager;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class XypointreadPageViewGroup  extends ViewGroup {

    /**
     * One child view per config, at the same index as in configs and in the child order;
     * onMeasure, onLayout, onDraw and resetArea all index configs with the child or button index
     * and rely on this match.
     */
    private SimpleDraweeView[] buttons ;

    private final String TAG = "PageViewGroup";
    /**
     * Config coordinates are expressed in this reference space, and each scale is measured size
     * divided by reference size, so a view 1494 px wide gets widthScale 2.0.
     */
    private final float stanardWidth = 747f;
    private final float stanardHeight = 1046f;
    private PageOperateListener pageOperateListener;
    private List<XypointreadDialogButtonConfig> configs = new ArrayList<>();
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;
    private float layoutWidth = 0;
    private float layoutHeight = 0;
    private String sourcePath;
    private String imgPath;
    private int startPage;
    private int freeEndPage;
    /**
     * Index into configs of the sentence playing or to be played next; it persists between calls
     * so playModes resumes from it, and it goes back to 0 when the chain runs past the page's end.
     */
    private int playIndex=0;
    /**
     * Only the most recently scheduled step is kept, which is the one stop removes from the
     * handler.
     */
    private Runnable runnablePlay;
    private Handler handler = new Handler();
    private int position;
    private Context context;
    /**
     * Filled together by setFuDuLocation and read together in onDraw; rectFs gets an outline for
     * each range point on this page, and locations gets a marker icon for range point 0 or 1.
     */
    private List<XypointreadShapeHolder> locations = new ArrayList<>();
    private List<RectF> rectFs = new ArrayList<>();

    public XypointreadPageViewGroup(Context context) {
        super(context);
        this.context = context;
        setWillNotDraw(false);
    }

    public XypointreadPageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWillNotDraw(false);
    }


    /**
     * Copies the list so later changes by the caller do not reach this view; position + startPage
     * is the page number compared against the repeat-range pages. This must run before playback or
     * drawing, because it creates buttons.
     */
    public void setConfigs(List<XypointreadDialogButtonConfig> configs,String sourcePath,String imgPath,int startPage,int freeEndPage,int position) {
        this.configs = new ArrayList<XypointreadDialogButtonConfig>(configs);
        this.sourcePath = sourcePath;
        this.imgPath = imgPath;
        this.startPage = startPage;
        this.freeEndPage = freeEndPage;
        this.position = position;
        buttons = new SimpleDraweeView[configs.size()];
        initialize();
        requestLayout();
    }

    /**
     * Rebuilds the children from scratch: old ones are removed and markers are recomputed first.
     * Each button starts at alpha 0, so the area stays clickable but invisible until zoomInArea
     * shows it.
     */
    private void initialize() {
        removeAllViews();
        setFuDuLocation();
        for (int i = 0; i < buttons.length; i++) {
            final  int tempIndex=i;
            buttons[i] = new SimpleDraweeView(context);
            buttons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pageOperateListener!=null){
                        // The host is told of the interruption before the tap acts, whether the
                        // tap then plays a sentence or edits the repeat range.
                        pageOperateListener.onInterrupt();
                    }
                    final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
                    // In mode 3 a tap picks a repeat-range point instead of playing. With two or
                    // more points stored, the range is cleared and the tap becomes a new start;
                    // with one or none, the tap is added. After each change the markers are
                    // rebuilt and invalidate redraws them.
                    if(modeConfig.getMode()==3){
                        if(modeConfig.getFuDuRange()!=null){

                            // For example, after start and end are chosen, a third tap clears both
                            // and records the tapped sentence as the new start, so the tip asks
                            // again for an end sentence.
                            if(modeConfig.getFuDuRange().size() >= 2){
                                modeConfig.getFuDuRange().clear();
                                XypointreadManager.getInstance(context).setFuDuPositon(position+startPage,tempIndex);
                                setFuDuLocation();
                                invalidate();
                                if(pageOperateListener==null)
                                    return;
                                pageOperateListener.setFuduTips("请选择结束句",0);
                            }else if(modeConfig.getFuDuRange().size() == 1){
                                XypointreadManager.getInstance(context).setFuDuPositon(position+startPage,tempIndex);
                                setFuDuLocation();
                                invalidate();
                                if(pageOperateListener==null)
                                    return;
                                // The size is read again after setFuDuPositon, so the tip reflects
                                // what the manager holds after this tap: two points switch to the
                                // finished tip with image id 4.
                                if(modeConfig.getFuDuRange().size() >= 2){
                                    pageOperateListener.setFuduTips("",4);
                                }else
                                    pageOperateListener.setFuduTips("请选择结束句",0);
                            }else if(modeConfig.getFuDuRange().size() == 0){
                                XypointreadManager.getInstance(context).setFuDuPositon(position+startPage,tempIndex);
                                setFuDuLocation();
                                invalidate();
                                if(pageOperateListener==null)
                                    return;
                                pageOperateListener.setFuduTips("请选择结束句",0);
                            }

                        }
                    }else if(modeConfig.getMode()!=5){
                        playSound(tempIndex);
                    }

                }
            });
            buttons[i].setAlpha(0);
            addView(buttons[i]);

        }


    }


    /***播放音频方法***/
    private void  playSound(int index){
         // Set before any clamping below, so the completion chain continues from whichever index
         // is finally played.
         playIndex = index;
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();

        // Mode 3 plays only inside the repeat range and reads entries 0 and 1, so the range must
        // hold both points here. If the flag is off or the page lies outside the range, the flag
        // is cleared as needed and the page is turned instead of playing.
        if(modeConfig.getMode()==3){
            if (!modeConfig.isFuduFlag()){
                if(pageOperateListener!=null)
                    pageOperateListener.TurnPage();
                return;
            }
            if (position+startPage<modeConfig.getFuDuRange().get(0).getPage()){
                /** 当前页小于第一句复读句的页码**/
                modeConfig.setFuduFlag(false);
                if(pageOperateListener!=null)
                    pageOperateListener.TurnPage();
                return;
            }  else if (position+startPage>modeConfig.getFuDuRange().get(1).getPage()){
                /** 当前页大于结束复读句的页码**/
                modeConfig.setFuduFlag(false);
                if(pageOperateListener!=null)
                    pageOperateListener.TurnPage();
                return;
            }
            // On the start page a tap before the start sentence is moved to it: with the range
            // starting at index 2 on this page, tapping index 0 plays index 2.
            if (position+startPage==modeConfig.getFuDuRange().get(0).getPage()){
                /**当前页与第一个选中页码相等**/
                if (index < modeConfig.getFuDuRange().get(0).getIndex() ){
                    /***起始点击点小于第一个选中标签的时候**/
                    playIndex = modeConfig.getFuDuRange().get(0).getIndex();
                }
            }

            // Page touch stays locked while mode 3 plays; stop unlocks it again.
            if (pageOperateListener!=null){
                pageOperateListener.setPageTouchable(false);
            }
        }else {
            /**其他模式若此时在播放音频,点击 使停止播放的按钮置为可播放状态**/
            if(pageOperateListener!=null){
                pageOperateListener.changePlayBtnState(true);
            }
        }


        // The sound path from the config is appended to sourcePath and decrypted to a file with
        // the book's secret key, and any current playback is stopped first so only one clip plays.
        final XypointreadDialogButtonConfig config = configs.get(playIndex);
        String secretKey=XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        String outFilePath = XypointreadAppCipher.getDecryptedPath(context, "xypointread", sourcePath + config.getSoundFilePath(), secretKey);
        MediaPlayerUtil.stop();
        MediaPlayerUtil.playFromSdCard(context,outFilePath);
        /***显示译文 && 根据config的坐标在图片上显示重点区域***/
        if(pageOperateListener!=null)
            pageOperateListener.displayTranslate(playIndex);
        zoomInArea(playIndex);
        // The listener removes itself first, so it acts once per clip and the next playSound
        // installs a fresh one. Mode 1 replays the same sentence after 300 ms until stopped. Modes
        // 2 and 4 go to the next sentence after 1000 ms, or turn the page after the last. In mode
        // 3, pages before the end page play through to their last sentence, and the end page stops
        // at the end index: with end index 3, after sentence 3 playIndex becomes 0 and the page
        // turns. Other modes only remove the highlight.
        MediaPlayerUtil.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaPlayerUtil.getInstance().setOnCompletionListener(null);
                if(modeConfig.getMode()==1) {
                    runnablePlay=new Runnable() {
                        @Override
                        public void run() {
                            playSound(playIndex);
                        }
                    };
                    handler.postDelayed(runnablePlay, 300);
                    return;
                }else if(modeConfig.getMode()==2 || modeConfig.getMode()==4){
                    resetArea();
                    runnablePlay=new Runnable() {
                        @Override
                        public void run() {
                            if(playIndex<configs.size()-1){
                                ++playIndex;
                                playSound(playIndex);
                            }else{
                                playIndex=0;
                                if(pageOperateListener!=null)
                                    pageOperateListener.TurnPage();
                            }
                        }
                    };
                    handler.postDelayed(runnablePlay,1000);
                    return;
                } else if(modeConfig.getMode()==3){
                    resetArea();
                    runnablePlay=new Runnable() {
                        @Override
                        public void run() {
                            if(position+startPage<modeConfig.getFuDuRange().get(1).getPage()) {
                                if (playIndex < configs.size()-1)
                                {
                                    ++playIndex;
                                    playSound(playIndex);
                                } else {
                                    playIndex = 0;
                                    if (pageOperateListener != null)
                                        pageOperateListener.TurnPage();
                                }
                            } else {
                                if (playIndex < modeConfig.getFuDuRange().get(1).getIndex())
                                {
                                    ++playIndex;
                                    playSound(playIndex);
                                } else {
                                    playIndex = 0;
                                    if (pageOperateListener != null)
                                        pageOperateListener.TurnPage();
                                }
                            }

                        }
                    };
                    handler.postDelayed(runnablePlay,1000);
                    return;
                }
                /**播放结束后高亮去掉**/
                resetArea();
            }
        });
    }


    /***放大音频区域方法***/
    private void zoomInArea(int index) {
        resetArea();
        XypointreadDialogButtonConfig config = configs.get(index);
        buttons[index].setAlpha(1.0f);
        XypointreadImageUtils.setCropImg(buttons[index],imgPath,config);
        Log.e(TAG, "getCropImgConfig: config--->" + index+": "+config.toString());
        XypointreadAnimationUtil.setDianduAreaZoomIn(buttons[index], config,widthScale,heightScale);
    }

    /***重置区域为初始状态方法***/
    private void resetArea() {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isSelected()) {
                XypointreadAnimationUtil.setDianduAreaZoomOut(buttons[i], configs.get(i),widthScale,heightScale);
            }
        }
    }


    /***点击事件触发的执行的方法***/
    public  void playModes( boolean isDelay) {
        if(configs==null || configs.size() == 0){
            if(!isDelay){
                ToastUtil.ToastString(context,"此页没有需要播放的音频");
                if (pageOperateListener != null)
                    pageOperateListener.onInterrupt();
            }else {
                if(pageOperateListener!=null)
                    pageOperateListener.TurnPage();
            }
            return;
        }
        if(isDelay){
            runnablePlay=new Runnable() {
                @Override
                public void run() {
                    playSound(playIndex);
                }
            };
            handler.postDelayed(runnablePlay,1000);
        }else
        {
            playSound(playIndex);
        }
    }

    /**
     * The completion listener is removed before the player stops and the pending step is cancelled
     * after, so no later completion or queued runnable continues the chain.
     */
    public void stop(){
        resetArea();
        MediaPlayerUtil.getInstance().setOnCompletionListener(null);
        MediaPlayerUtil.stop();
        handler.removeCallbacks(runnablePlay);
        final XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        if(modeConfig.getMode()==3){
            if(pageOperateListener!=null){
                pageOperateListener.setPageTouchable(true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "***** onMeasure xyfunnydub_start *****");
        final int childCount = this.getChildCount();
        Log.i(TAG, "the size of this ViewGroup is ----> " + childCount);
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.i(TAG, "**** specSize_Widht " + layoutWidth + " * specSize_Heigth   *****" + layoutHeight);

        widthScale = layoutWidth / stanardWidth;
        heightScale = layoutHeight / stanardHeight;
        setFuDuLocation();
        setMeasuredDimension((int)layoutWidth, (int)layoutHeight);

        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            int moduleWidth = (int) (configs.get(i).getWidth() * widthScale);
            int moduleHeight = (int) (configs.get(i).getHeight() * heightScale);

            ViewGroup.LayoutParams layoutParams = new LayoutParams(moduleWidth, moduleHeight);
            child.setLayoutParams(layoutParams);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i(TAG, "**** onLayout xyfunnydub_start ****");
        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            // 获得button左上角位置
            int startLeft = (int) (configs.get(i).getcX() * widthScale);
            int startTop = (int) (configs.get(i).getcY() * heightScale);
            Log.i(TAG, "**** MeasuredWidth ****" + child.getMeasuredWidth());
            Log.i(TAG, "**** MeasuredHeight ****" + child.getMeasuredHeight());
            child.layout(startLeft, startTop, startLeft + child.getMeasuredWidth(), startTop + child.getMeasuredHeight());
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStrokeWidth(3 * widthScale);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        if (modeConfig.isShowArea()) {
            for (int i = 0; i < buttons.length; i++) {
                paint.setColor(0xFF888888);
                XypointreadDialogButtonConfig dialogButtonConfig = configs.get(i);
                RectF area = new RectF(dialogButtonConfig.getcX() *widthScale,
                        dialogButtonConfig.getcY() * heightScale
                        , (dialogButtonConfig.getcX() + dialogButtonConfig.getWidth()) *widthScale
                        , (dialogButtonConfig.getcY() + dialogButtonConfig .getHeight()) *heightScale);
                canvas.drawRoundRect(area, 15 * widthScale, 15 * widthScale, paint);
            }

        }

        if (modeConfig.getMode()==3 && modeConfig.getFuDuRange()!=null) {
            paint.setColor(Color.RED);
            // rectFs is read with the same index as locations, since setFuDuLocation adds to both
            // in the same order; save and restore keep the icon's translation from shifting the
            // outline.
            for (int i = 0; i < locations.size(); i++) {
                XypointreadShapeHolder shapeHolder = locations.get(i);
                canvas.save();
                canvas.translate(shapeHolder.getX(), shapeHolder.getY());
                shapeHolder.getShape().draw(canvas);
                canvas.restore();
                canvas.drawRoundRect(rectFs.get(i),15 * widthScale, 15 * widthScale, paint);
            }
        }
    }

    /**
     * Markers are cleared and rebuilt from the range, keeping only points on this page with an
     * index inside configs. Point 0 gets the start icon and point 1 the end icon: with a range
     * from page 3 to page 5, page 3 shows only the start marker, page 5 only the end marker, and
     * page 4 none.
     */
    private void setFuDuLocation(){
        clearFuDuLocation();
        XypointreadModeConfig modeConfig = XypointreadManager.getInstance(context).getConfig();
        if (modeConfig.getMode()==3 && modeConfig.getFuDuRange()!=null){
            for (int i=0 ; i< modeConfig.getFuDuRange().size(); i++){
                /**复读点所在页码**/
                int page=modeConfig.getFuDuRange().get(i).getPage();
                /**取几个被选的index**/
                int index=modeConfig.getFuDuRange().get(i).getIndex();
                if(page == position +startPage){
                    if (index < configs.size() && index >= 0){
                        XypointreadDialogButtonConfig config = configs.get(index);
                        RectF r = new RectF(config.getcX() * widthScale,
                                (config.getcY()) * heightScale,
                                (config.getcX() + config.getWidth()) * widthScale,
                                (config.getcY() + config.getHeight()) * heightScale);
                        rectFs.add(r);
                        if (i==0) {
                            XypointreadShapeHolder shapeHolder = addLocationIcon(config,modeConfig.getStartIcon());
                            locations.add(shapeHolder);
                        } else if (i == 1) {
                            XypointreadShapeHolder shapeHolder = addLocationIcon(config,modeConfig.getEndIcon());
                            locations.add(shapeHolder);
                        }
                    }
                }
            }
        }
    }

    public void clearFuDuLocation(){
        if (rectFs != null)
            rectFs.clear();
        if (locations != null)
            locations.clear();
    }

    /**
     * A RectShape sized to the bitmap and painted with a clamped BitmapShader draws the bitmap
     * unscaled. The icon is centered over the area and sits 1.2 bitmap heights above its top: cX
     * 100, width 200, scale 1 and a 40 by 50 icon give x 180 and y cY minus 60.
     */
    private XypointreadShapeHolder addLocationIcon(XypointreadDialogButtonConfig config,Bitmap bitmap) {
        RectShape rect = new RectShape();
        rect.resize(bitmap.getWidth(), bitmap.getHeight());
        Shader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        ShapeDrawable drawable = new ShapeDrawable(rect);
        XypointreadShapeHolder shapeHolder = new XypointreadShapeHolder(drawable);
        shapeHolder.setX((config.getcX() * widthScale)+(config.getWidth()/2f * widthScale)-(bitmap.getWidth()/2f));
        shapeHolder.setY((config.getcY()* heightScale) - (bitmap.getHeight() * 1.2f));
        shapeHolder.setWidth(bitmap.getWidth());
        shapeHolder.setHeight(bitmap.getHeight());
        Paint paint = drawable.getPaint();
        paint.setShader(mBitmapShader);
        shapeHolder.setPaint(paint);
        return shapeHolder;
    }


    public int getPlayIndex() {
        return playIndex;
    }

    /**
     * Only moves the resume point; nothing plays until playModes is called.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPageOperateListener(PageOperateListener pageOperateListener) {
        this.pageOperateListener = pageOperateListener;
    }



    /**
     * Host callbacks used for page turns, translation display, range tips, play button state,
     * interruption and touch locking during mode 3 playback.
     */
    public interface PageOperateListener {
        public void changePlayBtnVisiable(int visiable);
        public void changePlayBtnState(boolean isPlaying);
        public void  TurnPage();
        public void displayTranslate(int index);
        public void onInterrupt();
        public void setFuduTips(String text,int imgId);
        public void setPurchaseTips();
        public void setPageTouchable(boolean touchable);
    }

}
