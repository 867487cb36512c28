/*
 * Static helpers for the point-read and listen-read book screens: a one-second click throttle,
 * page numbers read from "page…" subfolders of a book directory, title trimming at the first
 * number, and lookups between list positions and real page numbers. getListenReadPageRange builds
 * a sorted array of page numbers, and getNumWithPosition and getPositionWithNum translate in both
 * directions over that array. The click throttle keeps its last accepted time in one static field
 * shared by every caller.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.content.Context;

import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xypointread.net.XypointreadConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XypointreadUtils
{
    /**
     * Time in milliseconds of the last click that was let through; it starts at 0, so the first
     * call is accepted.
     */
    private static long lastClickTime;

    /**
     * 防止快速点击
     */
    public synchronized static boolean isFastClick()
    {
        long time = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted one is rejected without moving
        // lastClickTime, so repeated taps cannot extend the blocked window.
        if ( time - lastClickTime < 1000)
        {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取听读该书丛对应的页码范围
     */
    public static int[] getListenReadPageRange(String libraryPath)
    {
        List<Integer> pageIndexs = new ArrayList<>();
        File examFile = new File(libraryPath);

        if(examFile.exists())
        {
            for (File f:examFile.listFiles())
            {
                if(f.exists() && f.isDirectory() && f.getName().contains("page"))
                {
                    // Drops the first four characters and parses the rest, so a folder named
                    // page12 gives 12; a remainder that is not digits makes parseInt throw
                    // NumberFormatException.
                    String pageNum = f.getName().substring(4, f.getName().length());
                    int pageIndex = Integer.parseInt(pageNum);
                    pageIndexs.add(pageIndex);
                }
            }
        }
        int[] indexArray = new int[pageIndexs.size()];
        for (int i = 0; i < pageIndexs.size(); i++)
        {
            indexArray[i] = pageIndexs.get(i);
        }
        // listFiles has no guaranteed order, so the numbers are sorted ascending before being
        // returned; with no matching folders the result is an empty array.
        bubbleSort(indexArray);

        return indexArray;
    }

    // 冒泡排序
    public static void bubbleSort(int[] array)
    {
        // Sorts ascending in place; each of the n-1 passes walks the whole array.
        for (int i = 0; i < array.length - 1; i++) {
            for (int j = 0; j < array.length - 1; j++) {
                if (array[j] > array[j + 1]) {
                    int temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                }
            }
        }
    }

    /**
     * 获取该书丛对应的页码范围
     */
    public static int[] getReadingPageRange(String libraryPath)
    {
        int[] pageRange = {0, 0};
        int pageNum = 0;
        File examFile = new File(libraryPath);

        if(examFile.exists())
        {
            for (File f:examFile.listFiles())
            {
                if(f.exists() && f.isDirectory() && f.getName().contains("page"))
                {
                    String str = f.getName().substring(4, f.getName().length());
                    if(0 == pageNum)
                    {
                        pageRange[0] = Integer.parseInt(str);
                    }
                    else if(pageRange[0]>Integer.parseInt(str))
                    {
                        pageRange[0] = Integer.parseInt(str);
                    }
                    pageNum++;
                }
            }
        }
        // The range is the smallest page number plus the folder count minus one, e.g. page3, page5
        // and page4 give {3, 5}; with no page folders it is {0, -1}.
        pageRange[1] = pageRange[0] + pageNum -1;

        return pageRange;
    }

    /**
     * 将两个标题整理为一个
     */
    public static String organizeTitle2(String title1, String title2)
    {
        String[]  ret1 = clipTitleString(title1);
        String temp = title1;
        // With no second title the first is returned whole, not trimmed; otherwise both are cut
        // after their first number and joined, e.g. "Unit 1 Hi" and "Unit 2 Bye" give "Unit 1/Unit
        // 2".
        if(null == title2 || "".equals(title2))
        {
            return temp;
        }
        else
        {
            String[] ret2 = clipTitleString(title2);
            temp = ret1[0] + "/" + ret2[0];
            return temp;
        }
    }

    /**
     * 整理标题
     */
    public static String[] clipTitleString(String title)
    {
        String[] ret = {"", ""};
        String str = "";
        if(null == title || title.equals(""))
        {
            return ret;
        }
        String [] array = title.split(" +");
        int pos = 0;
        for(int i = 0; i < array.length; i++)
        {
            // pos tracks where each token sits in the original title, so the cut point stays
            // correct even when tokens were separated by several spaces.
            pos = title.indexOf(array[i], pos);
            if(array[i].matches("[0-9]+"))
            {
                str = array[i];
                break;
            }
            pos += array[i].length();
        }
        if("".equals(str))
        {
            ret[0] = title;
            ret[1] = "";
        }
        else
        {
            pos = title.indexOf(str, pos);
            // The first part ends right after the first all-digit token, and the rest keeps its
            // leading space: "Unit 3 Hello" gives {"Unit 3", " Hello"}.
            ret[0] = title.substring(0, str.length() + pos);
            ret[1] = title.substring(str.length() + pos, title.length());
        }

        return ret;
    }

    /**
     * 获取点读书解密后的图片路径
     */
    public static String getDianDuPageImgPath(Context context, String path)
    {
        path = path + "/bg.png";
        String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        String imgPath = XypointreadAppCipher.getDecryptedPath(context, XypointreadConstant.MODULE_NAME, path, secretKey);
        File file = new File(imgPath);
        if(!file.exists())
        {
            // Falls back to bg.jpg by replacing the four-character ".png" suffix; this second path
            // is returned whether or not it exists.
            path = path.substring(0, path.length()-4) + ".jpg";
            imgPath = XypointreadAppCipher.getDecryptedPath(context, XypointreadConstant.MODULE_NAME, path, secretKey);
        }
        return imgPath;
    }

    /**
     * 获取真实页码值
     */
    public static int getNumWithPosition(int position, int[] data)
    {
        int ret = 0;
        if(null != data && data.length > 0)
        {
            // Positions past the end are clamped to the last entry; a null or empty array gives 0.
            position = position >= data.length ? data.length - 1 : position;
            ret = data[position];
        }
        return ret;
    }

    /**
     * 由真实页码值 获取记录的位置
     */
    public static int getPositionWithNum(int num, int[] data)
    {
        int ret = 0;
        if(null != data && data.length > 0)
        {
            for (int i = 0; i < data.length; i++)
            {
                // Returns the index of the first match; 0 is returned both when num is absent and
                // when it sits at index 0.
                if(data[i] == num)
                {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }
}
