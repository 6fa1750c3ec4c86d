/*
 * Converts objects and lists to and from JSON through Gson, turning every failure into a printed
 * stack trace and a null result, so callers must check for null rather than catch exceptions.
 * Single objects are parsed with their Class directly, while jsonToList builds a
 * ParameterizedTypeImpl so Gson knows the element type of the list.
 */
package com.alritro.pioneer.cleanr.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class GsonUtil {
    /**
     * One Gson instance shared by beanToJson, parseJsonToBean and listToJson; jsonToList creates
     * its own instead.
     */
    private static final Gson gson = new Gson();

    /**
     * 将对象转换为json字符串，失败时返回 null
     */
    public static String beanToJson(Object object) {
        String result = null;
        try {
            result = gson.toJson(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析单个json到对象，失败时返回 null
     */
    public static <T> T parseJsonToBean(final String json, Class<T> cls) {
        T result = null;
        try {
            result = gson.fromJson(json, cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> String listToJson(List<T> list) {
        String result = null;
        try {
            result = gson.toJson(list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parsing against List<clazz> rather than the raw List lets Gson build each element as an
     * instance of clazz.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> result = null;
        try {
            Type type = new ParameterizedTypeImpl(clazz);
            result = new Gson().fromJson(json, type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 表示 List&lt;clazz&gt; 的类型，供 Gson 解析列表使用
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {

        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so it has no owner type.
            return null;
        }

    }


}
