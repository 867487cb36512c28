/*
 * Manages module package downloads as one shared instance bound to the current module list
 * fragment, whose activity is the context for toasts, dialogs and sound. download() creates or
 * resumes a FileDownloader task whose callbacks are reposted to the main looper, where they update
 * the module info's state and progress and notify every registered observer. A finished download
 * moves to STATE_START_UNZIP and goes to unZip(), which runs XymainlistUnZip behind a loading
 * dialog and, on success, marks the module STATE_UNZIPED and has the list view save it.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zalrino.english.youxue.xymainlist.XymainlistModuleListFragment;
import com.zalrino.english.youxue.xymainlist.XymainlistModuleListView;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cylafen.zalrino.media.support.MediaPlayerUtil;
import com.cylafen.kinsun.core.loading.DefaultDialogLoading;
import com.cylafen.kinsun.ui.core.dialog.MaterialDialog;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理类
 **/

public class XymainlistDownloadManager {
	/**
	 * Consecutive codes 0 to 8 stored on a module info through setDownloadingState; observers read
	 * them from the info they are handed.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_WAITING = STATE_NONE + 1;
	public static final int STATE_DOWNLOADING = STATE_WAITING + 1;
	public static final int STATE_PAUSED = STATE_DOWNLOADING + 1;
	public static final int STATE_DOWNLOADED = STATE_PAUSED + 1;
	public static final int STATE_ERROR = STATE_DOWNLOADED + 1;
	public static final int STATE_START_UNZIP = STATE_ERROR + 1;
	public static final int STATE_UNZIPING = STATE_START_UNZIP + 1;
	public static final int STATE_UNZIPED = STATE_UNZIPING + 1;

	private static XymainlistDownloadManager instance;
	private List<ModularDownloadObserver> observers;

	private Context context;
	private XymainlistModuleListView moduleistView;

	/**
	 * Set to true only when the user accepts mobile-data downloading and never reset here, so one
	 * approval holds for every module for the life of the instance.
	 */
	private boolean permissionNotWifi;

	private DefaultDialogLoading loading = new DefaultDialogLoading();

	/**
	 * The view must be a XymainlistModuleListFragment, because it is cast to one to get its
	 * activity; the first getInstance call therefore needs such a view, not null.
	 */
	private XymainlistDownloadManager(XymainlistModuleListView moduleListView) {
		observers = new ArrayList<ModularDownloadObserver>();
		permissionNotWifi = false;
		this.moduleistView = moduleListView;
		this.context = ((XymainlistModuleListFragment) moduleistView).getActivity();
	}

	/**
	 * The latest view passed whose activity is not finishing is kept. Later calls return the same
	 * instance, switched to that view.
	 */
	public static synchronized XymainlistDownloadManager getInstance(
			XymainlistModuleListView moduleListView) {
		if (instance == null) {
			instance = new XymainlistDownloadManager(moduleListView);
		} else if (moduleListView != null && instance.moduleistView != moduleListView) {
			Activity activity = ((XymainlistModuleListFragment) moduleListView).getActivity();
			// A replacement whose activity is null or finishing is ignored, and the previous view
			// and context stay in place.
			if (activity != null && !activity.isFinishing()) {
				instance.moduleistView = moduleListView;
				instance.context = activity;
			}
		}
		return instance;
	}

	/**
	 * 下载过程观察接口
	 * 
	 */
	public interface ModularDownloadObserver {
		void onDownloadStateChanged(XymainlistModuleInfo info);
	}

	public void registerObserver(ModularDownloadObserver observer) {
		// The observer list is guarded by its own monitor, separate from the instance lock that
		// download and cancelDownload hold; an observer already present is not added twice.
		synchronized (observers) {
			if (!observers.contains(observer))
				observers.add(observer);
		}
	}

	public void unRegisterObserver(ModularDownloadObserver observer) {
		synchronized (observers) {
			if (observers.contains(observer))
				observers.remove(observer);
		}
	}

	/**
	 * 通知各观察者
	 * 
	 * @param info
	 */
	public void notifyDownloadStateChanged(XymainlistModuleInfo info) {
		// Observers run in registration order while the list lock is held. An observer that
		// registers or unregisters from inside its callback changes the list during the loop and
		// causes a ConcurrentModificationException.
		synchronized (observers) {
			for (ModularDownloadObserver observer : observers) {
				observer.onDownloadStateChanged(info);
			}
		}
	}

	/**
	 * A task that exists but is not running, such as one paused by cancelDownload or stopped by an
	 * error, is reused and restarted with its path and listener kept; otherwise a new task is
	 * built and stored on the module info.
	 */
	public synchronized void download(final XymainlistModuleInfo data) {
		if (data.getDownloadTask() != null && !data.getDownloadTask().isRunning()) {
			data.getDownloadTask().reuse();
			data.getDownloadTask().start();
		} else {

			XymainlistModuleService moduleService = XymainlistModuleService.getInstance();
			// Half the free space is the limit checked on each progress tick. With 1000 MB free
			// the limit is 500 MB, so a download with 600 MB still to fetch is cancelled.
			final long avaliableBytes = XymainListFileOperate.getAvaliableBytes() / 2;

			data.setDownloadingState(STATE_WAITING);
			notifyDownloadStateChanged(data);

			// The zip is named by the module's MD5 inside its temp directory, so a given MD5
			// always maps to the same file.
			final String targetPath = moduleService.getModuleStorageById(data)
					.getTempDir()
					+ File.separator
					+ data.getMD5() + ".zip";

			data.setZipPath(targetPath);

			Log.d("download", "targetPath: " + targetPath);
			Log.d("download", "URL: " + data.getModuleAddress());

			try {
				String url = URLEncoder.encode(data.getModuleAddress(), "utf-8");
				url = url.replaceAll("\\+", "%20");
				url = url.replaceAll("%3A", ":");
				url = url.replaceAll("%2F", "/");
				BaseDownloadTask task = FileDownloader.getImpl().create(url)
						.setPath(targetPath);
				data.setDownloadTask(task);
				task.setListener(
						new FileDownloadListener() {
							@Override
							protected void pending(BaseDownloadTask task, int soFarBytes,
												   int totalBytes) {
							}

							@Override
							protected void progress(final BaseDownloadTask task, final int soFarBytes,
													final int totalBytes) {
								// Each callback reposts its work to the main looper, so state
								// changes, observer calls, toasts and dialogs all run on the main
								// thread.
								Handler mainHandler = new Handler(Looper.getMainLooper());
								mainHandler.post(new Runnable() {
									@Override
									public void run() {// ui线程处理的一些事情
										if (totalBytes - soFarBytes >= avaliableBytes) {
											cancelDownload(data);
											ToastUtil.ToastString(context, "剩余空间不足，请清理手机再重新下载");
											return;
										}

										// 1 表示 WIFI 网络
										if (XymainListFileOperate.getNetworType(context) != 1 &&
												!permissionNotWifi) {
											// When the network is not Wi-Fi and there is no
											// approval yet, the task is paused and a dialog asks.
											// The second listener records approval and calls
											// download again, which restarts the paused task; the
											// first listener leaves it paused.
											cancelDownload(data);
											MaterialDialog.showSureAndCancelDialog("提示", "当前处于2G/3G/4G网络，是否继续下载？", new View.OnClickListener() {
												@Override
												public void onClick(View v) {
												}
											}, new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													permissionNotWifi = true;
													download(data);
												}
											});
											return;
										}

										// Progress is a fraction from 0 to 1: 250 of 1000 bytes
										// gives 0.25 and logs 25. With a total of 0, float
										// division gives NaN or Infinity and does not throw.
										float progress = ((float) soFarBytes / totalBytes);
										Log.d("inProgress", "inProgress" + (int) (progress * 100));
										data.setDownloadingState(STATE_DOWNLOADING);
										data.setProgress(progress);
										notifyDownloadStateChanged(data);
									}
								});
							}

							@Override
							protected void completed(BaseDownloadTask task) {
								Handler mainHandler = new Handler(Looper.getMainLooper());
								mainHandler.post(new Runnable() {
									@Override
									public void run() {// ui线程处理的一些事情
										data.setDownloadingState(STATE_START_UNZIP);
										notifyDownloadStateChanged(data);
										unZip(data);
									}
								});
							}

							@Override
							protected void paused(BaseDownloadTask task, int soFarBytes, int
									totalBytes) {
								Handler mainHandler = new Handler(Looper.getMainLooper());
								mainHandler.post(new Runnable() {
									@Override
									public void run() {// ui线程处理的一些事情
										data.setDownloadingState(STATE_PAUSED);
										notifyDownloadStateChanged(data);
									}
								});
							}

							@Override
							protected void error(final BaseDownloadTask task, Throwable e) {
								Handler mainHandler = new Handler(Looper.getMainLooper());
								mainHandler.post(new Runnable() {
									@Override
									public void run() {// ui线程处理的一些事情
										// Errors are reported as STATE_PAUSED, not STATE_ERROR, so
										// the next download call restarts this same task instead
										// of creating a new one.
										data.setDownloadingState(STATE_PAUSED);
										notifyDownloadStateChanged(data);
										ToastUtil.ToastString(context, "下载出错，请重试");
									}
								});
							}

							@Override
							protected void warn(BaseDownloadTask task) {
							}
						});

				task.start();

			} catch (Exception e) {
				e.printStackTrace();
				data.setDownloadingState(STATE_NONE);
				notifyDownloadStateChanged(data);
			}

		}

	}

	/**
	 * Only a running task is paused, so null data, no task or a stopped task does nothing. The
	 * pause reaches observers later, as STATE_PAUSED, through the listener's paused callback.
	 */
	public synchronized void cancelDownload(XymainlistModuleInfo data) {
		if (data != null && data.getDownloadTask() != null && data.getDownloadTask().isRunning())
			data.getDownloadTask().pause();
	}

	/**
	 * Each of the four callbacks dismisses the loading dialog shown here. Success, error and MD5
	 * failure clear the module's download info; the no-space path keeps it and leaves the module
	 * at STATE_DOWNLOADED.
	 */
	public void unZip(final XymainlistModuleInfo data) {
		loading.showDialog(context, "正在解压，请稍候");
		XymainlistUnZip unzip = new XymainlistUnZip(data);
		unzip.setCallback(new XymainlistUnZip.MainlistUnZipCallback() {
			@Override
			public void onSuccess() {
				// 通知UI需要把更新状态去掉

				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// 隐藏缓冲
						loading.dismissDialog();
						MediaPlayerUtil.play(context, "youxue/xymainlist/soundEffect/mainlist_downloaded.mp3");
						data.clearDownInfo();
						data.setDownloadingState(STATE_UNZIPED); // 解压成功
						notifyDownloadStateChanged(data);
						// The info is saved through the current view, which getInstance may have
						// switched while the download ran.
						moduleistView.saveModuleInfoInFile(data);
						ToastUtil.ToastString(context, "安装成功");
					}
				});
			}

			@Override
			public void onError(String msg) {
				// 隐藏缓冲

				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loading.dismissDialog();
						data.clearDownInfo();
						data.setDownloadingState(STATE_NONE);
						notifyDownloadStateChanged(data);
						ToastUtil.ToastString(context, msg);
					}
				});
			}

			@Override
			public void onMd5MatchFail() {
				// 隐藏缓冲

				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loading.dismissDialog();
						data.clearDownInfo();
						data.setDownloadingState(STATE_NONE);
						notifyDownloadStateChanged(data);
						ToastUtil.ToastString(context, "校验失败，请重新下载");
					}
				});
			}

			@Override
			public void onNoSpace() {
				data.setDownloadingState(STATE_DOWNLOADED);

				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loading.dismissDialog();
						data.setDownloadingState(STATE_DOWNLOADED);
						notifyDownloadStateChanged(data);
						ToastUtil.ToastString(context, "剩余空间不足，安装失败");
					}
				});
			}
		});

		unzip.start();
	}

}
