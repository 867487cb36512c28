package com.king.sysclearning.platform.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.course.net.CourseActionDo;
import com.king.sysclearning.platform.course.net.CourseConstant;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseBarActivity;
import com.ixvolio.syslearning.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataZipSupport;
import com.cylafen.kinsun.ui.core.support.CylafenCoreUiToolbarSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择教材：列出 GetCourseList 返回的教材，下载并解压教材包，点击已解压教材的封面即选定该教材，
 * 把结果回传给调用方并关闭页面。
 * 调用方传 onBackPressEnable=false 时返回键无效（启动页/登录页必须先选书）。
 */
@Route(path = "/course/CourseMainActivity")
public class CourseMainActivity extends YxappBaseBarActivity {

    /** Injected by id from course_main_activity. */
    RecyclerView recyclerView;

    private final List<CourseEntity> courseEntities = new ArrayList<>();
    private CourseMainAdapter adapter;

    @Override
    public int getUserLayoutId() {
        return R.layout.course_main_activity;
    }

    @Override
    public String getModuleName() {
        return CourseConstant.MODULE_NAME;
    }

    @Override
    public CylafenCoreUiToolbarSupport geteUiToolbarSupport(CylafenCoreActivityDefiner coreLoadingDefiner) {
        return new CourseMainToolbarImpl(coreLoadingDefiner);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        setTitle("选择教材");
        adapter = new CourseMainAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        showLoading();
        doGetCourseList();
    }

    /**
     * The error view's retry lands here; the loading view is already shown by then.
     */
    @Override
    public void onRefresh() {
        doGetCourseList();
    }

    private void doGetCourseList() {
        new CourseActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netRecevier, String url, String json) {
                ArrayList<CourseEntity> list = netRecevier.fromType(json);
                courseEntities.clear();
                if (list != null) {
                    CylafenCoreDigitalBook currentBook = iDigitalBooks();
                    for (CourseEntity courseEntity : list) {
                        // The book the user reads now is shown as selected.
                        courseEntity.select = currentBook != null && currentBook.getBookID() != null
                                && currentBook.getBookID().equals(courseEntity.getBookID());
                        initDownloadTask(courseEntity);
                        courseEntities.add(courseEntity);
                    }
                }
                adapter.notifyDataSetChanged();
                showContentView();
            }

            @Override
            public void onFailed(AbstractNetRecevier netRecevier, String url, String json) {
                showError();
            }
        }).doGetCourseList(false);
    }

    /**
     * Prepares the book's zip download (not started; CourseMainItemHolder starts it on the pause
     * icon). A book without a ModuleAddress gets no task, which the holder reports as nothing to
     * download.
     */
    private void initDownloadTask(final CourseEntity courseEntity) {
        courseEntity.downloadUrl = courseEntity.getModuleAddress();
        if (moduleService().isEmpty(courseEntity.downloadUrl)) {
            return;
        }
        File tempDir = iStorage().getTempDir(courseEntity.getBookID() + "");
        courseEntity.originStorageSpace = tempDir.getAbsolutePath() + File.separator + courseEntity.getMD5() + ".zip";
        courseEntity.mDownloadTask = FileDownloader.getImpl().create(courseEntity.downloadUrl)
                .setPath(courseEntity.originStorageSpace);
        courseEntity.downloadId = courseEntity.mDownloadTask.getId();
        courseEntity.finishListener = new BaseDownloadTask.FinishListener() {
            @Override
            public void over(final BaseDownloadTask task) {
                // Called off the main thread; the row and the unzip are handled on it.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.getStatus() == FileDownloadStatus.completed) {
                            CourseModuleService.getInstance().updateLoadOver(courseEntity.getBookID(), 1);
                            doUnZip(courseEntity);
                        } else {
                            // Error, pause or warn: the row shows the stopped state.
                            notifyCourseEntity(courseEntity);
                        }
                    }
                });
            }
        };
        courseEntity.mDownloadTask.addFinishListener(courseEntity.finishListener);
    }

    /**
     * Unzips the downloaded book into the module's resource directory. On success the unzipped
     * directory is recorded for the book's id and MD5, which makes the cover selectable.
     */
    private void doUnZip(final CourseEntity courseEntity) {
        String unZipDir = iStorage().getResourceDir(courseEntity.getBookID() + "").getAbsolutePath();
        courseEntity.unZipSupport = new CylafenCoreDataZipSupport(courseEntity.originStorageSpace, unZipDir);
        courseEntity.unZipSupport.setZipListener(new CylafenCoreDataZipSupport.CylafenCoreDataZipListener() {
            @Override
            public void onSuccess(File file, File unzipDir) {
                // The root ends with a separator: the readers append "pageNNN" and sound paths to it.
                courseEntity.unZipStorageSpace = unzipDir.getAbsolutePath() + File.separator;
                CourseModuleService.getInstance().updateZipOver(courseEntity.getBookID(), courseEntity.getMD5(), courseEntity.unZipStorageSpace);
                notifyCourseEntity(courseEntity);
            }

            @Override
            public void onFailed(Throwable e) {
                notifyCourseEntity(courseEntity);
            }
        });
        courseEntity.unZipSupport.unZip();
    }

    private void notifyCourseEntity(CourseEntity courseEntity) {
        int position = courseEntities.indexOf(courseEntity);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 选定已解压的教材：保存为当前用户的数字课本，回传结果并关闭页面。
     */
    public void selectCourseEntity(CourseEntity courseEntity) {
        CourseModuleService courseModuleService = CourseModuleService.getInstance();
        courseEntity.unZipStorageSpace = courseModuleService.getZipOverDir(courseEntity.getBookID(), courseEntity.getMD5());
        courseModuleService.updateUserCourseInfo(courseEntity);
        aRouterResultOk("true");
        finish();
    }

    private boolean isBackPressEnable() {
        return getIntent().getBooleanExtra("onBackPressEnable", true);
    }

    /**
     * No back arrow when the caller disabled going back.
     */
    @Override
    protected boolean getDisplayHomeAsUpEnabled() {
        return isBackPressEnable();
    }

    @Override
    public void onBackPressed() {
        if (!isBackPressEnable()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Downloads belong to this screen: running ones are paused when it closes (a later visit
     * resumes them).
     */
    @Override
    public void onDestroy() {
        for (CourseEntity courseEntity : courseEntities) {
            if (courseEntity.mDownloadTask != null && courseEntity.mDownloadTask.isRunning()) {
                courseEntity.mDownloadTask.pause();
            }
        }
        super.onDestroy();
    }

    /**
     * One CourseMainItemHolder per book; attach/detach are passed on so the holder can hook the
     * download progress to the visible row.
     */
    class CourseMainAdapter extends RecyclerView.Adapter<CourseMainItemHolder> {

        @Override
        public CourseMainItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseMainItemHolder(CourseMainActivity.this, parent);
        }

        @Override
        public void onBindViewHolder(CourseMainItemHolder holder, int position) {
            holder.onBindViewHolder(courseEntities.get(position), position, position == courseEntities.size() - 1);
        }

        @Override
        public int getItemCount() {
            return courseEntities.size();
        }

        @Override
        public void onViewAttachedToWindow(CourseMainItemHolder holder) {
            holder.onViewAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow(CourseMainItemHolder holder) {
            holder.onViewDetachedFromWindow();
        }
    }
}
