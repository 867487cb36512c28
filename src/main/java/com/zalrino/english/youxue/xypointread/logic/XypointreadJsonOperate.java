/*
 * Reads a JSON file through FileOperate and turns its top-level array into a typed list with Gson.
 * Both readers return an empty list when the file text is null, empty or not a JSON array.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xypointread.entity.XyPageToNum;
import com.zalrino.english.youxue.xypointread.entity.XypointreadPageTranslate;
import com.cylafen.kinsun.core.util.FileOperate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * json操作类
 */
public class XypointreadJsonOperate {

    /**
     * 获取页面翻译列表
     *
     * @param path json文件路径
     */
    public static List<XypointreadPageTranslate> getPageTranslates(String path) {
        List<XypointreadPageTranslate> jsonObjects = new ArrayList<XypointreadPageTranslate>();
        String rough = FileOperate.ReadFile(path);
        if (rough != null && !rough.equals("")) {
            try {
                // org.json first checks that the text is an array, then re-serialises it for Gson;
                // on a JSONException the empty list is returned unchanged.
                JSONArray array = new JSONArray(rough);
                Gson gson = new Gson();
                jsonObjects = gson.fromJson(array.toString(),
                        new TypeToken<List<XypointreadPageTranslate>>() {
                        }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjects;
    }

    /**
     * 获取 XyPageToNum 列表
     *
     * @param path json文件路径
     */
    public static List<XyPageToNum> getPageToNums(String path) {
        List<XyPageToNum> list = new ArrayList<XyPageToNum>();
        String rough = FileOperate.ReadFile(path);
        if (rough == null || rough.equals("")) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(rough);
            Gson gson = new Gson();
            // Gson fills each XyPageToNum by matching JSON keys to its field names and skips keys
            // that match no field.
            list = gson.fromJson(array.toString(),
                    new TypeToken<List<XyPageToNum>>() {
                    }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }




}
