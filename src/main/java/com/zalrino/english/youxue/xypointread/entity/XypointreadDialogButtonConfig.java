package com.zalrino.english.youxue.xypointread.entity;

/**
 * 点读按钮配置：页面 DialogButtonConfig.xml 中的一个 button。
 * <p>
 * One sentence hotspot of a page. Position (cX, cY = top left corner) and size are in the page's
 * design size (747x1046 for point-read, 700x964 for listen-read); the sound path is relative to
 * the book folder. The zoom values (multiple and offsets) are worked out once by
 * XypointreadImageUtils.setCropImg, which then marks the config as calculated.
 */
public class XypointreadDialogButtonConfig {
	private int id;
	private float width;
	private float height;
	private float cX;
	private float cY;
	private String soundFilePath;
	/** Scale of the enlarged area; 1 until it is calculated. */
	private float mulriple = 1.0f;
	/** Shift of the enlarged area that keeps it inside the page, in design units. */
	private float offsetX = 0;
	private float offsetY = 0;
	private boolean calculate = false;

	public XypointreadDialogButtonConfig() {
		super();
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public float getcX() {
		return cX;
	}
	public void setcX(float cX) {
		this.cX = cX;
	}
	public float getcY() {
		return cY;
	}
	public void setcY(float cY) {
		this.cY = cY;
	}
	public String getSoundFilePath() {
		return soundFilePath;
	}
	public void setSoundFilePath(String soundFilePath) {
		this.soundFilePath = soundFilePath;
	}
	public float getMulriple() {
		return mulriple;
	}
	public void setMulriple(float mulriple) {
		this.mulriple = mulriple;
	}
	public float getOffsetX() {
		return offsetX;
	}
	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	public boolean isCalculate() {
		return calculate;
	}
	public void setCalculate(boolean calculate) {
		this.calculate = calculate;
	}
	@Override
	public String toString() {
		return "DialogButtonConfig [id=" + id + ", width=" + width
				+ ", height=" + height + ", cX=" + cX + ", cY=" + cY
				+ ", soundFilePath=" + soundFilePath + ", mulriple=" + mulriple
				+ ", offsetX=" + offsetX + ", offsetY=" + offsetY
				+ ", calculate=" + calculate + "]";
	}
}
