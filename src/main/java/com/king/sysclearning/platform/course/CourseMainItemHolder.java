/*
 * Binds one course book in a list to its cover, its name and its download state, and lets the user
 * start the book's download or select the book. onBindViewHolder finds the views, styles the name
 * by selection state and hides the divider on the last row. It then calls loadingDownLoadState,
 * which chooses the finished, stopped or loading UI from the module service's zip checks and the
 * entity's FileDownloader task. A single listener feeds progress into the ring. Attaching to the
 * window re-reads the state and registers the listener again; detaching unregisters it.
 */
package com.king.sysclearning.platform.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.youxue.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.cylafen.kinsun.core.holder.HelperUtil;
import com.cylafen.kinsun.core.holder.Onclick;
import com.cylafen.kinsun.core.holder.ViewHolder;

public class CourseMainItemHolder extends ViewHolder implements View.OnClickListener {

	@Onclick
	ImageView ivPause;
	CircleProgressBar iv_progress;
	View ivMatte;
	View line;
	TextView course_main_activity_item_name;
	SimpleDraweeView course_main_activity_item_default;
	/**
	 * Replaced on every bind. The click and state methods read it, so they must not run before the
	 * first onBindViewHolder.
	 */
	CourseEntity courseEntity;
	CourseMainActivity courseMainActivity;

	public CourseMainItemHolder(CourseMainActivity courseMainActivity, ViewGroup v) {
		super(v, R.id.class, com.ixvolio.syslearning.R.layout.course_main_activity_item_books);
		this.courseMainActivity = courseMainActivity;
	}

	@Override
	public boolean isAutoInject() {
		// Returns false because onBindViewHolder looks up every view itself with findViewById.
		return false;
	}

	@Override
	public void onClick(View v) {
		// The pause icon starts or resumes the download. Tapping the cover selects the book only
		// when the module service reports its zip as complete; otherwise the tap does nothing.
		if (v == ivPause) {
			doStartLoader();
		} else if (v == course_main_activity_item_default) {
            if(CourseModuleService.getInstance().isZipOver(courseEntity.getBookID(),courseEntity.getMD5())){
                courseMainActivity.selectCourseEntity(courseEntity);
            }
        }
	}
    /**
     * 开始下载资源
     */
    private void doStartLoader() {
		// If the task has no listener, the holder's listener is attached first so that progress
		// reaches the ring.
		BaseDownloadTask mDownloadTask = courseEntity.mDownloadTask;
		if (mDownloadTask != null) {
			if (mDownloadTask.getListener() == null) {
				mDownloadTask.setListener(mFileDownloadListener);
			}
			if (mDownloadTask.isUsing()) {
				// A task that has already been used is reused before it is started again, as the
				// inline note requires. A task that is already running is left alone, but the UI
				// still switches to loading.
				if (!mDownloadTask.isRunning()) {
					mDownloadTask.reuse(); // 重用（务必调用）
					mDownloadTask.start();
				}
			} else {
				if (!mDownloadTask.isRunning()) {
					mDownloadTask.start();
				}
			}
			stateUiLoading();
		} else {
			// Shown when the entity carries no download task.
			Toast.makeText(courseMainActivity,"没有内容需要下载，资源信息不正确",Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Views are looked up again on each bind rather than cached once. The name text is the junior
	 * grade followed by the teaching-books value.
	 */
	public void onBindViewHolder(CourseEntity courseEntity, int position,boolean last) {
		CourseModuleService courseModuleService = CourseModuleService.getInstance();
		this.courseEntity = courseEntity;
        line = findViewById(com.ixvolio.syslearning.R.id.line);
		course_main_activity_item_name = (TextView) findViewById(com.ixvolio.syslearning.R.id.course_main_activity_item_name);
		course_main_activity_item_default = (SimpleDraweeView) findViewById(com.ixvolio.syslearning.R.id.course_main_activity_item_default);
		ivPause = (ImageView) findViewById(com.ixvolio.syslearning.R.id.iv_pause);
		ivPause.setOnClickListener(this);
		iv_progress = (CircleProgressBar) findViewById(com.ixvolio.syslearning.R.id.iv_progress);
		ivMatte = findViewById(com.ixvolio.syslearning.R.id.iv_matte);
		HelperUtil.initSetText(course_main_activity_item_name,courseEntity.getJuniorGrade()+courseEntity.getTeachingBooks());
		course_main_activity_item_default.setImageURI(courseModuleService.iResource().getResourceUri(courseEntity.getCourseCover()));
		course_main_activity_item_default.setOnClickListener(this);

		// Selected books get the white-on-highlight style; all other books get the gray style.
		if(courseEntity.select){
			course_main_activity_item_name.setBackground(courseModuleService.iResource().getDrawable("course_main_activity_item_select"));
			course_main_activity_item_name.setTextColor(courseModuleService.iResource().getColor("course_theme_white"));
		}else{
			course_main_activity_item_name.setBackground(courseModuleService.iResource().getDrawable("course_main_activity_item_select_gray"));
			course_main_activity_item_name.setTextColor(courseModuleService.iResource().getColor("course_3d3838"));
		}
		// The divider stays in the layout as INVISIBLE on the last row, so the row keeps its
		// height.
		if(last){
			line.setVisibility(View.INVISIBLE);
		}else{
			line.setVisibility(View.VISIBLE);
		}
		loadingDownLoadState();
	}
    /**
     * 加载资源状态
     */
	private void loadingDownLoadState() {
		// Checks run in order. A finished zip gives the finished UI. A finished download without a
		// finished zip gives the stopped UI with progress set to 99, after stateUiStop reset it to
		// 0. With no task the UI is stopped; otherwise the task's status decides.
		if (CourseModuleService.getInstance().isZipOver(courseEntity.getBookID(),courseEntity.getMD5())) {
			stateUiFinish();
		} else if (CourseModuleService.getInstance().isLoadOVer(courseEntity.getBookID())) {
			stateUiStop();
			iv_progress.setProgress(99);
		} else {
			if (courseEntity.mDownloadTask == null) {
				stateUiStop();
			} else {
				dohasDownLoadTask();
			}
		}

	}

	// 按 FileDownloader 的下载状态值刷新界面
	private void dohasDownLoadTask() {
		// Maps FileDownloader status bytes to the UI. Active progress shows the real ratio.
		// Completed, warn, error and paused show the stopped UI. Pending, started and connected
		// show loading. Any other status shows the stopped UI.
		final byte state = courseEntity.mDownloadTask.getStatus();
		if (state == FileDownloadStatus.progress) {
			stateUiLoading();
			updateProgress(courseEntity.mDownloadTask.getSmallFileSoFarBytes(), courseEntity.mDownloadTask.getSmallFileTotalBytes());
		} else if (state == FileDownloadStatus.completed || state == FileDownloadStatus.warn
				|| state == FileDownloadStatus.error || state == FileDownloadStatus.paused) {
			stateUiStop();
		} else if (state == FileDownloadStatus.pending || state == FileDownloadStatus.started || state == FileDownloadStatus.connected) {
			stateUiLoading();
			// The total size can still be unknown in these early states, so 0 of 1 is shown, which
			// gives 0%.
			if (courseEntity.mDownloadTask.getSmallFileTotalBytes() <= 0) {
				updateProgress(0, 1);
			} else {
				updateProgress(courseEntity.mDownloadTask.getSmallFileSoFarBytes(), courseEntity.mDownloadTask.getSmallFileTotalBytes());
			}
		} else {
			stateUiStop();
		}
		// The listener is registered again on each state load, so progress from this task reaches
		// whichever holder bound it last.
		courseEntity.mDownloadTask.setListener(mFileDownloadListener);
	}

	public void onViewAttachedToWindow() {
		loadingDownLoadState();
	}

	/**
	 * Clearing the listener stops progress callbacks from updating this holder's views while it is
	 * off screen.
	 */
	public void onViewDetachedFromWindow() {
		if (courseEntity.mDownloadTask != null) {
			if (courseEntity.mDownloadTask.getListener() != null) {
				courseEntity.mDownloadTask.setListener(null);
			}
		}
		stateUiStop();
	}

	private void updateProgress(int soFarBytes, int totalBytes) {
		// A total of -1 switches the ring to indeterminate. Example: 250 of 1000 bytes gives
		// 250/1000f*100 = 25. A total of 0 is not special-cased here.
		if (totalBytes == -1) {
			iv_progress.setIndeterminate(true);
		} else {
			iv_progress.setProgress((int) (soFarBytes / (float) totalBytes * 100));
		}
	}

	/**
	 * Stopped: play icon and dark overlay visible, ring hidden and reset to 0.
	 */
	private void stateUiStop() {
		ivPause.setVisibility(View.VISIBLE);
		iv_progress.setVisibility(View.INVISIBLE);
		ivMatte.setVisibility(View.VISIBLE);
		iv_progress.setProgress(0);
	}

	/**
	 * Loading: play icon hidden, ring and overlay shown. The progress value is kept.
	 */
	private void stateUiLoading() {
		ivPause.setVisibility(View.INVISIBLE);
		iv_progress.setVisibility(View.VISIBLE);
		ivMatte.setVisibility(View.VISIBLE);
	}

	/**
	 * Finished: icon, ring and overlay are all hidden, leaving the bare cover.
	 */
	private void stateUiFinish() {
		ivPause.setVisibility(View.INVISIBLE);
		iv_progress.setVisibility(View.INVISIBLE);
		ivMatte.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only progress events are handled. Completion shows up the next time loadingDownLoadState
	 * runs, on bind or attach.
	 */
	private FileDownloadListener mFileDownloadListener = new FileDownloadSampleListener() {
		@Override
		protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			updateProgress(soFarBytes, totalBytes);
		}
	};
}
