/*
 * Keeps the course module's current digital book, plus per-book download and unzip markers, in
 * key-value storage, reached through one lazily created shared instance. updateUserCourseInfo
 * builds a CourseDigitalBook from a CourseEntity, registers it with the module manager and saves
 * it as JSON. initModuleService later reads that JSON back and registers it again, so the book
 * only reappears if it was saved first. Both use one key for a guest (no user or an empty user ID)
 * and a key prefixed with the user ID otherwise, and clearCourseInfo removes that same key. Unzip
 * checks also verify that the saved directory still exists on disk.
 */
package com.king.sysclearning.platform.course.logic;

import com.google.gson.Gson;
import com.king.sysclearning.platform.course.entity.CourseDigitalBook;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.net.CourseConstant;
import com.king.sysclearning.youxue.yxapp.support.YxappBaseExtraService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleManager;

import java.io.File;

/**
 * 课程模块数据服务
 */
public class CourseModuleService extends YxappBaseExtraService {
    /**
     * When signed in, the key is the user ID, an underscore, then this name, so each user keeps a
     * separate saved book.
     */
    private static final String USER_BOOK_SERVICE_INFO = "user_book_service_info";//用户绑定的数字课本
    private static final String GUIDE_BOOK_SERVICE_INFO = "guide_book_service_info";//用户游客模式看的数字课本

    /**
     * The full key is this prefix, an underscore and the book ID, e.g. CourseEntity_Load_Over_42
     * for book 42.
     */
    private static final String LOAD_OVER ="CourseEntity_Load_Over";//课本是否下载完毕
    /**
     * The full key adds the book ID and MD5 after underscores, and the stored value is the unzip
     * directory path.
     */
    private static final String ZIP_OVER = "CourseEntity_Zip_Over";//id,md5,

    /**
     * Created on the first getInstance call; the download and unzip methods below also reach
     * storage through it.
     */
    static CourseModuleService mCourseModuleService;
    /**
     * Private so callers go through getInstance; passes the course module name to the base
     * service.
     */
    private CourseModuleService(){ super(CourseConstant.MODULE_NAME);}
    public static CourseModuleService getInstance(){
        if(mCourseModuleService == null)
            mCourseModuleService = new CourseModuleService();
        return mCourseModuleService;
    }

    public  void initCourseIpInfo(String ipString){
        // Registers the address with the resource service; updateUserCourseInfo later reads it
        // back into the book's IP address field.
        iResource().regeditModuleIpAddress(ipString);
    }


    @Override
    public void initModuleService(){
        String json;
        // Picks the guest key when there is no user or the user ID is empty, else the per-user
        // key, matching the key updateUserCourseInfo saved under.
        if(iUser() == null || moduleService().isEmpty(iUser().getUserID()))
            json = iStorage().sharePreGet(GUIDE_BOOK_SERVICE_INFO);
        else
            json = iStorage().sharePreGet(iUser().getUserID()+"_"+USER_BOOK_SERVICE_INFO);
        // When no book was saved, nothing is registered and the manager's current book is left as
        // it was.
        if(!moduleService().isEmpty(json)){
            CourseDigitalBook book = new Gson().fromJson(json,CourseDigitalBook.class);
            CylafenCoreModuleManager.getModuleManager().regeditDigitalBook(book);
        }

    }

    @Override
    public  void destroyModuleService(){}

    /**重置数字课本信息*/
    public void resetDigitalBook(){
        // Registering null clears the manager's current book but keeps the stored JSON, so the
        // next initModuleService restores it unless clearCourseInfo also ran.
        CylafenCoreModuleManager.getModuleManager().regeditDigitalBook(null);
    }

    /**清楚书籍相关缓存信息*/
    public void clearCourseInfo(){
        if(iUser() == null || moduleService().isEmpty(iUser().getUserID()))
            iStorage().sharePreRemo(GUIDE_BOOK_SERVICE_INFO);
        else
            iStorage().sharePreRemo(iUser().getUserID()+"_"+USER_BOOK_SERVICE_INFO);
    }

    /**
     *  更新数字课本数据服务的课程信息
     */
    public void updateUserCourseInfo(CourseEntity courseEntity){
        //（1）
        CourseDigitalBook book = new CourseDigitalBook();
        // Classification ID, its name and the app version are fixed values; the app ID and IP come
        // from module services and the rest from the entity.
        book.setDigitalClassifyID("1");
        book.setDigitalClassifyName("英语");
        book.setDigitalBookAppId(moduleService().getAppId());
        book.setDigitalBookAppName(courseEntity.getTeachingNaterialName());
        book.setDigitalBookAppVersion("1");
        book.setDigitalBookIpAddress(iResource().getModuleIpAddress());
        book.setDigitalBookID(courseEntity.getBookID());
        // The book name joins the grade and textbook strings with no separator.
        book.setDigitalBookName(courseEntity.getJuniorGrade()+courseEntity.getTeachingBooks());
        //教材相关
        book.setCourseCover(courseEntity.getCourseCover());
        book.setSubjectID(courseEntity.getSubjectID());//课本信息
        book.setCourseCategory(courseEntity.getCourseCategory());//系列
        // An empty electronic version falls back to a fixed ISBN literal.
        book.setBookISBN(moduleService().isEmpty(courseEntity.getElectronicVersion())?"978-7-89448-700-1/G·700":courseEntity.getElectronicVersion());//ISBN
        //（2）
        courseEntity.copyDomainToDigitalBook(book);
        //（3）
        CylafenCoreModuleManager.getModuleManager().regeditDigitalBook(book);
        //（4）缓存
        String json = new Gson().toJson(book);
        // Saves to the same guest or per-user key that initModuleService and clearCourseInfo use.
        if(iUser() == null || moduleService().isEmpty(iUser().getUserID()))
            iStorage().sharePreSave(GUIDE_BOOK_SERVICE_INFO,json);
        else
            iStorage().sharePreSave(iUser().getUserID()+"_"+USER_BOOK_SERVICE_INFO,json);
    }


    /**
     * 标记某个课本是否被下载完毕
     * @param id bookid
     */
    public boolean isLoadOVer(String id){
        String key = LOAD_OVER+"_"+id;
        String json = getInstance().iStorage().sharePreGet(key);
        // True once any value has been saved under the key, whatever number updateLoadOver stored.
        return !getInstance().moduleService().isEmpty(json);
    }

    /**
     * 更新某本教材下载状态
     * */
    public void updateLoadOver(String id,int loadOver){
        String key = LOAD_OVER+"_"+id;
        getInstance().iStorage().sharePreSave(key,loadOver+"");
    }

    /**
     * 某个课本的zip包文件是否已经解压
     * */
    public boolean isZipOver(String id,String md5){
        String key = ZIP_OVER+"_"+id+"_"+md5;
        String json = getInstance().iStorage().sharePreGet(key);
        if(!getInstance().moduleService().isEmpty(json)){
            // A stored path whose directory is gone counts as not unzipped, and its marker is
            // removed so later checks read an empty value.
            File unZipFile = new File(json);
            if(unZipFile.exists())
                return true;
            else
                getInstance().iStorage().sharePreRemo(key);
        }
        return false;
    }
    /**
     * 某个课本zip包的存储目录
     * */
    public String getZipOverDir(String id,String md5){
        String key = ZIP_OVER+"_"+id+"_"+md5;
        String json = getInstance().iStorage().sharePreGet(key);
        if(!getInstance().moduleService().isEmpty(json)){
            File unZipFile = new File(json);
            if(unZipFile.exists())
                return json;
            else
                getInstance().iStorage().sharePreRemo(key);
        }
        // Null when no marker exists or its directory no longer exists.
        return null;
    }
    /**
     * 更新某个课本zip包的解压状态
     * */
    public void updateZipOver(String id,String md5,String unZipDir){
        String key = ZIP_OVER+"_"+id+"_"+md5;
        // Overwrites any earlier directory saved for the same book ID and MD5.
        getInstance().iStorage().sharePreSave(key,unZipDir+"");
    }

}
