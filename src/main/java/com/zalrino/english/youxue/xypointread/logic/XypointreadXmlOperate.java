/*
 * Reads dialog button definitions from an XML file on disk and returns them ordered by id.
 * getDialogButtonConfigs streams the file with a pull parser: each button element opens a new
 * config, its width, height, x, y and soundpath children fill that config, and the closing button
 * tag appends it to the list. The collected list then goes through sortBySortNum, which reorders
 * it in place. A null path or missing file yields an empty list, and a parse failure yields the
 * buttons completed before it.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.zalrino.english.youxue.xypointread.entity.XypointreadDialogButtonConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @Description: 对xml的操作
 */

public class XypointreadXmlOperate
{
    private static final String TAG = "XmlOperate";

    /**
     * 从xml文件中获得对话框按钮个数以及相关信息
     *
     * @param xmlPath xml文件路径
     * @return list
     */
    public static List<XypointreadDialogButtonConfig> getDialogButtonConfigs(Context context, String xmlPath) throws IOException
    {
        InputStream inputStream = null;
        List<XypointreadDialogButtonConfig> dialogButtonConfigs = new ArrayList<>();
        Log.e(TAG, "xmlPath: " + xmlPath);
        if (xmlPath != null)
        {
            File file = new File(xmlPath);
            // Child elements met before any button tag are written into this placeholder, which is
            // never added to the result.
            XypointreadDialogButtonConfig dialogButtonConfig = new XypointreadDialogButtonConfig();
            if (file.exists())
            {
                try
                {
                    inputStream = new FileInputStream(xmlPath);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xmlPullParser = Xml.newPullParser();
                    xmlPullParser.setInput(inputStream, "utf-8");
                    int eventType = xmlPullParser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT)
                    {
                        String nodeName;
                        switch (eventType)
                        {
                            case XmlPullParser.START_DOCUMENT:
                                // The parser's first event is START_DOCUMENT, so the list is
                                // replaced with a fresh empty one before any button is read.
                                dialogButtonConfigs = new ArrayList<>();
                                break;
                            case XmlPullParser.START_TAG:
                                nodeName = xmlPullParser.getName();
                                if ("button".equals(nodeName))
                                {
                                    dialogButtonConfig = new XypointreadDialogButtonConfig();
                                    // The id comes from the element's first attribute, whatever
                                    // its name, and must parse as an integer or the whole read
                                    // drops into the catch block.
                                    dialogButtonConfig.setId(Integer.parseInt(xmlPullParser.getAttributeValue(0).trim()));
                                } else if ("width".equals(nodeName))
                                {
                                    // nextText returns the element's text and leaves the parser on
                                    // its end tag, which the loop's next() then steps past, so
                                    // these end tags never reach the END_TAG case.
                                    dialogButtonConfig.setWidth(Float.parseFloat(xmlPullParser.nextText().trim()));
                                } else if ("height".equals(nodeName))
                                {
                                    dialogButtonConfig.setHeight(Float.parseFloat(xmlPullParser.nextText().trim()));
                                } else if ("x".equals(nodeName))
                                {
                                    dialogButtonConfig.setcX(Float.parseFloat(xmlPullParser.nextText().trim()));
                                } else if ("y".equals(nodeName))
                                {
                                    dialogButtonConfig.setcY(Float.parseFloat(xmlPullParser.nextText().trim()));
                                } else if ("soundpath".equals(nodeName))
                                {
                                    dialogButtonConfig.setSoundFilePath(xmlPullParser.nextText().trim());
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                if ("button".equals(xmlPullParser.getName()))
                                {
                                    // Only a closing button tag commits the config, so a button
                                    // whose end tag is never reached is left out.
                                    dialogButtonConfigs.add(dialogButtonConfig);
                                }
                            default:
                                break;
                        }
                        eventType = xmlPullParser.next();
                    }
                    if (inputStream != null)
                    {
                        inputStream.close();
                    }
                } catch (Exception e)
                {
                    if (inputStream != null)
                    {
                        // Closing here may itself throw IOException, which the method declares;
                        // the caught exception is only printed, and the partial list is still
                        // sorted and returned.
                        inputStream.close();
                    }
                    e.printStackTrace();
                }
            }
        }
        return sortBySortNum(dialogButtonConfigs);
    }

    /**
     * Bubble sort by id ascending, done in place and returning the same list object; buttons with
     * equal ids keep their order because only strictly greater ids are swapped.
     */
    public static List<XypointreadDialogButtonConfig> sortBySortNum(List<XypointreadDialogButtonConfig> list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            for (int j = 0; j < list.size() - i - 1; j++)
            {
                if (list.get(j).getId() > list.get(j + 1).getId())
                {
                    XypointreadDialogButtonConfig config = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, config);
                }
            }
        }
        return list;
    }
}
