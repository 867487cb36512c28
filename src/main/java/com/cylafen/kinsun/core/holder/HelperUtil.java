/*
 * Static helpers for holders: text formatting of common value types into a TextView, a short click
 * debounce, reflective view injection into fields, and static method calls by class name. View
 * injection either collects views from data-binding fields by field name, or resolves ids through
 * an R.id class by field name. Fields annotated with InV use explicit ids instead, and ARouter
 * autowiring is attempted on each injected object first.
 */
package com.cylafen.kinsun.core.holder;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelperUtil {

    /**
     * Shared across all calls; once a class fails ARouter injection its name stays here and that
     * class is never tried again.
     */
    private static List<String> blackList = new ArrayList<>();// 无法注入ARouter的类名
    /**
     *  针对Object中的String还是BigDecimal, Int等等的区分处理Setview本文
     */

    public static void initSetText(TextView target, Object data) {
        // Both short overloads pass empty strings, so the text is just the formatted value.
        initSetText(target, data, "");
    }

    public static void initSetText(TextView target, Object data, String format) {
        initSetText(target, data, format, "");
    }

    /**
     * 1.结合BINGDING提供对常用对象的文本化处理
     * 2.仅考虑一个点的精度处理
     *
     * @param target
     * @param data, object .null to ""
     *
     * @param format 前缀, 为"not scale"时BigDecimal不做精度处理
     * @param defaultValue 后缀
     */

    public static void initSetText(TextView target, Object data, String format, String defaultValue) {
        // format acts as a prefix and defaultValue as a suffix; for example, data 7 with format
        // "x" and defaultValue "y" shows "x7y".
        if (target == null) {
            return;
        }
        if (data == null) { //显示空信息数据
            // A null value shows only the prefix; the suffix is dropped.
            target.setText("" + format);
        } else if (data instanceof String) {
            // The literal string "null" is shown as empty, so "null" with prefix "a" and suffix
            // "b" shows "ab".
            String dataStr =  "" + String.valueOf("null".equals(data)?"":data);
            target.setText(format + dataStr + defaultValue);
        } else if (data instanceof BigDecimal) { //按照BigDecimal进行数据处理
            // With "not scale" the value is shown unrounded and the prefix is not printed, nor the
            // suffix.
            if(format != null && "not scale".equals(format)){
                BigDecimal bigDecimal = (BigDecimal) data;
                String dataStr =  "" + bigDecimal;
                target.setText(dataStr);
            }else {
                // Rounds to one decimal place half up: 2.35 shows as 2.4 and 2.34 as 2.3.
                BigDecimal bigDecimal = ((BigDecimal) data).setScale(1, BigDecimal.ROUND_HALF_UP);
                String dataStr =  "" + bigDecimal;
                target.setText(format + dataStr + defaultValue);
            }
        } else if (data instanceof Integer || data instanceof Long || data instanceof Short || data instanceof Boolean || data.getClass().getCanonicalName() == int.class.getCanonicalName()) {
            String dataStr =  "" + data;
            target.setText(format + dataStr + defaultValue);
        } else if (data instanceof Double || data.getClass().getCanonicalName() == double.class.getCanonicalName()) {
            String dataStr =  "" + data;
            target.setText(format + dataStr + defaultValue);
        } else if (data instanceof Float || data.getClass().getCanonicalName() == float.class.getCanonicalName()) {
            String dataStr =  "" + data;
            target.setText(format + dataStr + defaultValue);
        } else if (data instanceof Date) {
            // A new formatter is built per call; dates show as year-month-day hour:minute:second
            // in 24-hour time.
            SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            target.setText(format + sdf.format(data) + defaultValue);
        }
    }

    public static void disableThenDealyEnableView(final View v){
        // Blocks repeat taps: the view stays disabled for 1000 ms and is re-enabled on its own
        // message queue.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * 提供一种递归式的深度的bind搜寻策略
     */
    public static void lookupField(Object rootBind, Map<String, View> collect) {

        // Reads every declared field of the binding; nested bindings are searched recursively, and
        // each View is stored under its field name. A later field with the same name overwrites an
        // earlier entry.
        Field[] fields = rootBind.getClass().getDeclaredFields();

        if (fields == null || fields.length <= 0) return;
        for (Field f : fields) {
            try {
                f.setAccessible(true);
                String name = f.getName();
                // Fields that cannot be read are silently skipped by the empty catch below.
                Object targetView = f.get(rootBind);

                if (targetView == null) continue;

                if (targetView instanceof ViewDataBinding) {
                    lookupField(targetView, collect);
                } else if (targetView instanceof View) {
                    collect.put(name, (View) targetView);
                }

            } catch (IllegalAccessException e) {
            }
        }

    }

    /**
     * 允许依赖于DataBinding对Views的寻找策略
     */
    public static void injectView(Object hoster, Class<?> rId, ViewDataBinding... binds) {

        ViewDataBinding rootBind = null;
        if (binds != null && binds.length > 0) {
            // The first binding supplies the root view used for InV id lookups; any further
            // bindings only add named views to the map.
            rootBind = binds[0];
        }

        // ARouter injection runs before the early return, so it still happens when no binding is
        // given.
        checkAliRouter(hoster);

        Field[] fields = hoster.getClass().getDeclaredFields();

        if (fields == null || fields.length <= 0 || rootBind == null) return;
        View view = rootBind.getRoot();

        Map<String, View> collect = new HashMap<>();
        lookupField(rootBind, collect);
        // Extra bindings are scanned only up to the first null entry.
        for (int i = 1; i < binds.length && binds[i] != null; i++) {
            lookupField(binds[i], collect);
        }

        for (Field field : fields) {
            injectField(hoster, collect, field, view);
        }
    }

    /**
     * 注入field本身
     */
    private static void injectField(Object hoster, Map<String, View> collect, Field field, View view) {


        // An InV field never falls back to name matching; with id -1 it is left unset.
        if (field.isAnnotationPresent(InV.class)) { // 此处为强制反射后注册处理,
            InV viewInject = field.getAnnotation(InV.class);
            int value = viewInject.id();
            if (value != -1) {
                boolean isEvent = false;
                isEvent = viewInject.on();
                if (field.isAnnotationPresent(Onclick.class)) {
                    isEvent = true;
                }
                try {
                    field.setAccessible(true);
                    View obj = view.findViewById(value);
                    if (obj != null) {
                        field.set(hoster, obj);
                    }
                    // A click listener is attached only when a view was found and the holder
                    // itself implements View.OnClickListener.
                    if (obj != null && isEvent && hoster instanceof View.OnClickListener) {
                        obj.setOnClickListener((View.OnClickListener) hoster);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        String viewName = field.getName();
        boolean isEvent = false;
        if (field.isAnnotationPresent(Onclick.class)) {
            isEvent = true;
        }

        try {
            field.setAccessible(true);

            View obj = collect.get(viewName);
            if (obj == null) {
                // Falls back to the camel-case form of the field name; a field "btn_ok" matches a
                // binding field "btnOk".
                obj = collect.get(getSpitName(viewName));
            }

            if (obj != null) {
                field.set(hoster, obj);
            }

            if (obj != null && isEvent && hoster instanceof View.OnClickListener) {
                obj.setOnClickListener((View.OnClickListener) hoster);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void checkAliRouter(Object hoster) {
        Class<?> hClass = hoster.getClass();
        String className = hClass.getName();

        try {
            // 判断和注入AlibabaRouter处理,  与无法处理的[粗暴丢弃]
            if (!blackList.contains(className)) {
                // Loading the generated "$$ARouter$$Autowired" class checks that the hoster has
                // autowired members. If that class is missing, or inject throws, the name is added
                // to the skip list.
                Class.forName(className + "$$ARouter$$Autowired");
                ARouter.getInstance().inject(hoster);
            }
        } catch (Exception e) {
            blackList.add(className);
        }
    }

    /**
     * Joins underscore-separated parts, capitalising every part after the first: "a_b_c" becomes
     * "aBC". A name made only of underscores splits into no parts and is returned unchanged.
     */
    private static String getSpitName(String name) {
        String[] strs = name.split("_");
        if (strs.length <= 0) {
            return name;
        }

        String str = strs[0];
        for (int i = 1; i < strs.length; i++) {
            String b = strs[i];
            b = toUpperFristChar(b);
            str += b;
        }
        return str;
    }

    public static String toUpperFristChar(String b) {
        // An empty string is returned as is, since there is no first character to change.
        if (b.isEmpty()) {
            return b;
        }
        char[] s = b.toCharArray();
        s[0] = Character.toUpperCase(s[0]);
        return String.valueOf(s);
    }

    /**
     * Variant without data binding: non-InV fields are matched to a static int field of the same
     * name in rId, and that id is looked up under view.
     */
    public static void injectView(Object fragment, View view, Class<?> rId) {

        checkAliRouter(fragment);

        Field[] fields = fragment.getClass().getDeclaredFields();

        // ARouter injection has already run above, so an object with no declared fields still gets
        // autowired.
        if (fields == null || fields.length <= 0) return;
        for (Field field : fields) {

            if (field.isAnnotationPresent(InV.class)) { // 此处为强制反射后注册处理,
                InV viewInject = field.getAnnotation(InV.class);
                int value = viewInject.id();
                if (value != -1) {
                    boolean isEvent = false;
                    isEvent = viewInject.on();
                    if (field.isAnnotationPresent(Onclick.class)) {
                        isEvent = true;
                    }
                    try {
                        field.setAccessible(true);
                        View obj = view.findViewById(value);
                        if (obj != null) {
                            field.set(fragment, obj);
                        }
                        if (obj != null && isEvent && fragment instanceof View.OnClickListener) {
                            obj.setOnClickListener((View.OnClickListener) fragment);
                        }

                    } catch (Exception e) {
                    }
                }
                continue;
            }

            String viewName = field.getName();
            boolean isEvent = false;
            if (field.isAnnotationPresent(Onclick.class)) {
                isEvent = true;
            }
            try {


                // Each field whose name has no entry in rId throws NoSuchFieldException and is
                // skipped by the empty catch, so unrelated fields are ignored.
                Field foo = rId.getDeclaredField(viewName);
                foo.setAccessible(true);
                int value = (int) foo.getInt(null);
                if (value != -1) {

                    field.setAccessible(true);
                    View obj = view.findViewById(value);
                    if (obj != null) {
                        field.set(fragment, obj);
                    }
                    if (obj != null && isEvent && fragment instanceof View.OnClickListener) {
                        obj.setOnClickListener((View.OnClickListener) fragment);
                    }
                }

            } catch (Exception e) {

            }
        }
    }


    /**
     * 反射调用其他类的静态方法
     *
     * @param mClass UNI处正确的类, 需要完整的类路径.
     * @param name   类内方法名. 要求统一
     * @param param  反射传参.
     */

    public static Object gotoInvoke(String mClass, String name, Object... param) {

        try {
            // Calls the first declared method whose name matches, with a null receiver, so the
            // target must be static. For overloaded names, the method picked depends on the order
            // of getDeclaredMethods.
            Class<?> invoke = Class.forName(mClass);
            Method[] method = invoke.getDeclaredMethods();
            for (int i = 0; i < method.length; i++) {
                Method method1 = method[i];
                if (method1.getName().equals(name)) {
                    Object result = method1.invoke(null, param);
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null comes back when the class or method is missing, when the call throws, or when the
        // method itself returns null or is void.
        return null;
    }

}
