/*
 * Loads the schools of an area, keeps them, and turns them, or a filtered subset, into the flat
 * row list the view shows. getDataList fetches through doGetSchoolInfo and stores the parsed list
 * in schoolBeans, and getSearchList filters that stored list by name. Both end in getPinyin, which
 * sorts schools into buckets by a letter key. It then emits a header row before each non-empty
 * bucket, following the order of pinyins. Search gives results only after a load has filled
 * schoolBeans.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolPinyinEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.cylafen.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoRoleSchoolImpl implements PersonInfoRoleSchoolContract.Presenter {

    /**
     * The 26 letters and "#" fix both the allowed bucket keys and the order of sections in the
     * output.
     */
    public String[] pinyins = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private PersonInfoRoleSchoolContract.View contractView;

    /**
     * Holds the last loaded full list; every search filters this list, never a previous search
     * result.
     */
    private ArrayList<PersonInfoRoleSchoolEntity> schoolBeans = new ArrayList();

    public PersonInfoRoleSchoolImpl(PersonInfoRoleSchoolContract.View view) {
        contractView = view;
    }

    @Override
    public void getDataList(String areavalueid) {

        if (this.contractView == null) {
            return;
        }

        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                // The view is checked again inside each callback before it is used.
                if (contractView == null) {
                    return;
                }

                TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Reset before parsing, so an empty body leaves an empty list rather than the
                // previous area's schools.
                schoolBeans = new ArrayList();
                if (!"".equals(msg)) {
                    schoolBeans = gson.fromJson(msg, recevier.getEntity().getType());
                }
                getPinyin(schoolBeans);
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                if (contractView == null) {
                    return;
                }
                // On failure the view gets an empty list, and schoolBeans keeps its old contents.
                contractView.setList(new ArrayList());
            }
        }).doGetSchoolInfo(areavalueid, true);
    }

    @Override
    public void getSearchList(String key) {

        if (this.contractView == null) {
            return;
        }

        // Before any successful load there is nothing to search, whatever the key.
        if (this.schoolBeans == null || this.schoolBeans.isEmpty()) {
            this.contractView.setList(new ArrayList());
            return;
        }
        // 获取搜索列表
        if (TextUtils.isEmpty(key)) {
            getPinyin(this.schoolBeans);
            return;
        }
        // 获取搜索内容
        ArrayList<PersonInfoRoleSchoolEntity> searchlist = new ArrayList();
        for (int i = 0; i < this.schoolBeans.size(); i++) {
            PersonInfoRoleSchoolEntity bean = this.schoolBeans.get(i);
            if (bean == null) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getSchoolName())) {
                continue;
            }
            // A plain, case-sensitive substring match on the name: a key of "一中" matches any name
            // that contains it.
            if (bean.getSchoolName().indexOf(key) == -1) {
                continue;
            }
            searchlist.add(bean);
        }

        // Matches go through the same grouping, so search results keep their letter headers.
        getPinyin(searchlist);
    }

    public void getPinyin(List<PersonInfoRoleSchoolEntity> schoolBeans) {

        List<PersonBase> list = new ArrayList();
        // Callers check contractView before getting here. A null or empty input gives the view an
        // empty list.
        if (schoolBeans == null || schoolBeans.isEmpty()) {
            this.contractView.setList(new ArrayList());
            return;
        }

        Map<String, List<PersonInfoRoleSchoolEntity>> maps = new HashMap<String, List<PersonInfoRoleSchoolEntity>>();
        List<String> pinyinList = new ArrayList<String>(Arrays.asList(this.pinyins));

        for (int j = 0; j < schoolBeans.size(); j++) {

            if (schoolBeans.get(j) == null) {
                continue;
            }

            if (TextUtils.isEmpty(schoolBeans.get(j).getSchoolName())) {
                continue;
            }
            // The key is the first character of pinyin, upper-cased. With pinyin set to "ss" the
            // key is "S", which is in pinyins, so each named school goes into the "S" bucket.
            String pinyin = "ss";

            // 计算拼音获取方式
            List<PersonInfoRoleSchoolEntity> childs = new ArrayList();
            if (!TextUtils.isEmpty(pinyin)) {
                pinyin = pinyin.substring(0, 1).toUpperCase();

                if (pinyinList.contains(pinyin)) {
                    if (maps.containsKey(pinyin)) {
                        childs = maps.get(pinyin);
                    }
                    childs.add(schoolBeans.get(j));
                    maps.put(pinyin, childs);
                } else {
                    if (maps.containsKey("#")) {
                        childs = maps.get("#");
                    }
                    childs.add(schoolBeans.get(j));
                    maps.put("#", childs);
                }
            } else {
                if (maps.containsKey("#")) {
                    childs = maps.get("#");
                }
                childs.add(schoolBeans.get(j));
                maps.put("#", childs);
            }
        }

        // Walking pinyins instead of the map keeps sections in A-to-Z order with "#" last. For
        // example, three schools all under "S" give four rows: the S header, then the three
        // schools in input order.
        for (int i = 0; i < this.pinyins.length; i++) {
            if (maps == null || maps.containsKey(this.pinyins[i]) == false) {
                continue;
            }

            // 添加拼音标题
            PersonInfoRoleSchoolPinyinEntity firstPinyinBean = new PersonInfoRoleSchoolPinyinEntity();
            firstPinyinBean.setPinyin(this.pinyins[i]);

            list.add(firstPinyinBean);
            // Adding at list.size() appends the bucket right after its header.
            list.addAll(list.size(), maps.get(this.pinyins[i]));
        }

        this.contractView.setList(list);
    }
}
