package com.zalrino.english.youxue.xymainlist.logic;

import java.io.File;

/**
 * 压缩类基类
 * 
 */
public abstract class XymainlistBaseArchiver {
	/**
	 * Holds the runtime subclass's simple name, so each subclass logs under its own tag.
	 */
	protected String TAG = getClass().getSimpleName();

	/**
	 * 压缩方法
	 * 
	 * @param data
	 *            压缩源
	 * @param savePath
	 *            压缩到的位置
	 */
	public abstract void doArchiver(File[] data, String savePath);

	/**
	 * 解压方法，结果通过监听回调
	 * 
	 * @param unzipDir
	 *            压缩数据
	 * @param sourcePath
	 *            解压到的位置
	 * @param md5
	 *            文件的md5值
	 */
	public abstract void doUnArchiver(String unzipDir, String sourcePath,
			String md5, String format, IArchiverListener l);

	/**
	 * Callbacks reporting the start, progress and final result of unpacking.
	 */
	public static interface IArchiverListener {
		// 开始解压
		void onStartArchiver();

		// 解压过程更新的过程值
		void onProgressArchiver(int current, int pastTime);

		// 解完成过程
		void onEndArchiver(String data);
	}
}
