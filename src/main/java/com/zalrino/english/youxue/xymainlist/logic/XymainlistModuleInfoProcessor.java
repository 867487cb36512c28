/*
 * Turns a server-supplied module ID into display and behaviour settings on a XymainlistModuleInfo,
 * and later turns a tap on that module into an ARouter navigation. processModuleDatas writes the
 * code name, the free and unzip flags, the default and pressed drawables, a sound asset path, a
 * statistics event name and the binder-on-course flag. Any unrecognised ID is marked unavailable.
 * moudleCase reads the current first- and second-level IDs and indexes from the main list's
 * shared-preference storage. It passes them, with fields from the same info object, as extras to
 * the page for that module. The resource path it forwards is the one XymainlistUnZip stores on the
 * info after extraction.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.ui.core.util.ToastUtil;

import java.util.Arrays;

public class XymainlistModuleInfoProcessor
{
    /**
     * IDs whose resources XymainlistUnZip unpacks under the book folder alone, without title
     * sub-folders. processModuleDatas uses this list only as a first guess, because every branch
     * except 51 overwrites the flag. So the list value survives only for 51 and for IDs that have
     * no branch.
     */
    static public final String []LARGE_MODULAR_IDS = {"51","18","20","63","66","19","58"};



    /**
     * Matches after trimming, so " 63 " counts as listed. A null ID throws NullPointerException on
     * trim.
     */
    static public boolean  isModuleBinderOnCourse(String modularID)
    {
        if(Arrays.asList(LARGE_MODULAR_IDS).contains(modularID.trim()))
        {return true;}
        return false;
    }
    static public void processModuleDatas(XymainlistModuleInfo moduleDatas)
    {
        String moduleId = moduleDatas.getModuleID();
        // Null or empty IDs leave the info untouched, including its availability flag.
        if (moduleId==null)
            return;
        else if("".equals(moduleId))
            return;
        // Availability is set first and cleared only by the final else, so every recognised ID
        // ends up usable.
        moduleDatas.setAvaialbeUse(true);
        // Seeds the flag from the list before the branches run. For example, 58 is listed and gets
        // true here, but its branch resets it to false.
        moduleDatas.setIsBinderOnCourse(isModuleBinderOnCourse(moduleId));

        // These comparisons use the untrimmed ID, unlike isModuleBinderOnCourse. So " 51" is
        // flagged binder-on-course above but then falls through to the else branch and is made
        // unavailable.
        if("51".equals(moduleId))//点读
        {
            // 51 and 18 both map to the point-read module and keep the server-supplied module name
            // as the label. They are the only IDs whose free flag is cleared.
            moduleDatas.setModularCodeName("xypointread");
            moduleDatas.setIsFreeModule(false);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_diandu_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_diandu_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_point_reading.mp3");
            moduleDatas.setStaticesEvent("download_module_diandu");
        }else if("18".equals(moduleId))//点读
        {
            moduleDatas.setModularCodeName("xypointread");
            moduleDatas.setIsFreeModule(false);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_diandu_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_diandu_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_point_reading.mp3");
            moduleDatas.setStaticesEvent("download_module_diandu");
            moduleDatas.setIsBinderOnCourse(true);
        }
        else if("52".equals(moduleId))//趣配音
        {
            // 52 and 17 share the dubbing setup: free, not unzipped, and never binder-on-course.
            moduleDatas.setModularCodeName("xyfunnydub");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_interesting_dub.mp3");
            moduleDatas.setStaticesEvent("download_module_dub");
            moduleDatas.setIsBinderOnCourse(false);
        }
        else if("17".equals(moduleId))
        {
            moduleDatas.setModularCodeName("xyfunnydub");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_qupeiyin_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_interesting_dub.mp3");
            moduleDatas.setStaticesEvent("download_module_dub");
            moduleDatas.setIsBinderOnCourse(false);
        }
        else if("58".equals(moduleId))
        {
            // 58, 19 and 66 all use a fixed label instead of the server name. 58 and 19 set the
            // unzip flag and clear binder-on-course, while 66 does the opposite on both flags.
            moduleDatas.setShowName("同步听");
            moduleDatas.setModularCodeName("xylisten");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(true);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_pressed);
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_word_study.mp3");
            moduleDatas.setStaticesEvent("download_module_suishenting");
            moduleDatas.setIsBinderOnCourse(false);
        }
        else if("19".equals(moduleId))
        {
            moduleDatas.setShowName("同步听");
            moduleDatas.setModularCodeName("xylisten");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(true);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_pressed);
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_word_study.mp3");
            moduleDatas.setStaticesEvent("download_module_suishenting");
            moduleDatas.setIsBinderOnCourse(false);
        }
        else if("66".equals(moduleId))
        {
            moduleDatas.setShowName("同步听");
            moduleDatas.setModularCodeName("xylisten");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_suishenting_rjyx_pressed);
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_word_study.mp3");
            moduleDatas.setStaticesEvent("download_module_suishenting");
            moduleDatas.setIsBinderOnCourse(true);
        }
        else if("63".equals(moduleId))
        {
            // 63 and 20 share the workbook setup and are both bound to the course, so their
            // archives unpack per book rather than per title.
            moduleDatas.setModularCodeName("xyworkbook");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_exercise.mp3");
            moduleDatas.setStaticesEvent("download_module_lianxice");
            moduleDatas.setIsBinderOnCourse(true);
        }
        else if("20".equals(moduleId))
        {
            moduleDatas.setModularCodeName("xyworkbook");
            moduleDatas.setIsFreeModule(true);
            moduleDatas.setUnZipModule(false);
            moduleDatas.setDefaultGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_default);
            moduleDatas.setPressedGif(R.drawable.xymainlist_bg_module_lianxice_rjyx_pressed);
            moduleDatas.setShowName(moduleDatas.getModuleName());
            moduleDatas.setModularSound("youxue/xymainlist/soundEffect/mainlist_exercise.mp3");
            moduleDatas.setStaticesEvent("download_module_lianxice");
            moduleDatas.setIsBinderOnCourse(true);
        }
        else
        {
            // 如果不识别默认不展示
            moduleDatas.setAvaialbeUse(false);
        }
    }

    /**
     * description: 路由跳转
     */
    static public void moudleCase(XymainlistModuleInfo data, String ipCode)
    {
        // Overrides only onLost, which ARouter calls when no route matches the path, to add a
        // toast after the base handling.
        final SimpleNavigationCallback simpleNavigationCallback = new SimpleNavigationCallback()
        {
            @Override
            public void onLost(Postcard postcard)
            {
                super.onLost(postcard);
                ToastUtil.toastShow("没有该模块信息");
            }
        };

        // These four values are read once, when moudleCase runs, and captured by the route
        // builders below. The data getters inside each onRouter are read only when that callback
        // is invoked.
        final CylafenCoreStorageSpace storage = XymainlistModuleService.getInstance().iStorage();
        final String currStairId = storage.sharePreGet("CurrStairID");
        final String currSecondaryId = storage.sharePreGet("CurrSecondaryID");
        // Indexes are stored as decimal text by setCurrentStairIndex and setCurrentSecondaryIndex;
        // for example, 2 is saved as "2" and converted back here.
        final int currStairIndex = XymainlistMethodService.convertStringToInt(storage.sharePreGet("currStairIndex"));
        final int currSecondaryIndex = XymainlistMethodService.convertStringToInt(storage.sharePreGet("currSecondaryIndex"));

        // The ID is trimmed here, so " 19 " still routes. A null module ID throws
        // NullPointerException before any navigation.
        String moduleID = data.getModuleID().trim();
        // Each branch hands aRouter a builder rather than a built Postcard, so the Postcard is
        // created only when onRouter is called.
        if("17".equals(moduleID))//趣配音
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        // This branch passes the stored IDs as they are, so a null ID stays null
                        // in the extras.
                        String firstTitleID = currStairId;
                        String secondTitleID = currSecondaryId;
                        String firstModuleID = data.getModuleID();
                        String firstModuleName = data.getModuleName();
                        String resZipPath = data.getUnzipFileName();
                        return ARouter.getInstance().build("/xyfunnydub/XyFunnydubEnterActivity")
                                .withString("firstTitleID",firstTitleID)
                                .withString("secondTitleID",secondTitleID)
                                .withString("firstModuleID",firstModuleID)
                                .withString("firstModuleName",firstModuleName)
                                .withString("resourceUrl",resZipPath);
                    }
                }, simpleNavigationCallback);
            }
        }
        else if("52".equals(moduleID))//趣配音
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        // Appending "" turns a null ID into the text "null", unlike the 17 branch.
                        // Otherwise both branches open the same dubbing page with the same extras.
                        String firstTitleID = currStairId + "";
                        String secondTitleID = currSecondaryId + "";
                        String firstModuleID = data.getModuleID();
                        String firstModuleName = data.getModuleName();
                        String resZipPath = data.getUnzipFileName();
                        return ARouter.getInstance().build("/xyfunnydub/XyFunnydubEnterActivity")
                                .withString("firstTitleID",firstTitleID)
                                .withString("secondTitleID",secondTitleID)
                                .withString("firstModuleID",firstModuleID)
                                .withString("firstModuleName",firstModuleName)
                                .withString("resourceUrl",resZipPath);
                    }
                }, simpleNavigationCallback);
            }
        }
        else if("19".equals(moduleID))
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        // 19 and 58 open the listen main page with the saved indexes and the book
                        // ID, but with no resource path.
                        return ARouter.getInstance().build("/xylisten/XylistenMainActivity")
                                .withInt("initStairIndex", currStairIndex)
                                .withInt("initSecondaryIndex", currSecondaryIndex)
                                .withString("currCourseId",data.getBookID());
                    }
                }, simpleNavigationCallback);
            }
        }
        else if("58".equals(moduleID))
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/xylisten/XylistenMainActivity")
                                .withInt("initStairIndex", currStairIndex)
                                .withInt("initSecondaryIndex", currSecondaryIndex)
                                .withString("currCourseId",data.getBookID());
                    }
                }, simpleNavigationCallback);
            }
        }
        else if("19".equals(moduleID))
        {
            {
            XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/xylisten/XylistenMainActivity")
                            .withInt("initStairIndex", currStairIndex)
                            .withInt("initSecondaryIndex", currSecondaryIndex)
                            .withString("currCourseId",data.getBookID());
                }
            }, simpleNavigationCallback);
        }
        }
        else if("66".equals(moduleID))
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        // 66 goes to the local listen page and also passes the extracted folder as
                        // resourceUrl.
                        return ARouter.getInstance().build("/xylisten/XylistenLocalActivity")
                                .withInt("initStairIndex", currStairIndex)
                                .withInt("initSecondaryIndex", currSecondaryIndex)
                                .withString("currCourseId",data.getBookID())
                                .withString("resourceUrl",data.getUnzipFileName());
                    }
                }, simpleNavigationCallback);
            }

        }
        else if("63".equals(moduleID))
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        // 63 and 20 open the workbook page. ResPath carries the extracted folder
                        // and ModuleID carries the untrimmed ID from the info.
                        return ARouter.getInstance().build("/xyworkbook/XyworkbookEnterActivity")
                                .withString("FirstIitle", currStairId + "").withString("SecondIitle", currSecondaryId + "")
                                .withString("ResPath", data.getUnzipFileName()).withString("ModuleID", data.getModuleID());
                    }
                }, simpleNavigationCallback);
            }

        }
        else if("20".equals(moduleID))
        {
            {
                XymainlistModuleService.getInstance().aRouter(new CylafenCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/xyworkbook/XyworkbookEnterActivity")
                                .withString("FirstIitle", currStairId + "").withString("SecondIitle", currSecondaryId + "")
                                .withString("ResPath", data.getUnzipFileName()).withString("ModuleID", data.getModuleID());
                    }
                }, simpleNavigationCallback);
            }

        }else{
            // Any other ID, including 51 and 18, which processModuleDatas does configure, returns
            // without navigating and without a toast.
            return;
        }
    }
}
