/*
 * Answers whether a class carries the Persistable annotation with persist() true, and caches each
 * answer by class name in one static map used by both overloads. The Class overload reads the
 * annotation directly. The String overload first loads the class by name and counts a name that
 * cannot be loaded as false.
 */
package com.garvavio.mobile.score.event;

import com.garvavio.mobile.score.callback.Persistable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供持久性标注的校验服务。
 */
public class AnnotationChecker {

    /**
     * Keys come from Class.getName(), so isMarked(Class) and isMarked(String) for the same class
     * read and fill one entry. Entries are never removed.
     */
    private static final Map<String, Boolean> cache = new HashMap<String, Boolean>();

    /**
     * 校验指定类是否被持久性注解修饰。
     *
     * @param clazz 被校验的类。
     * @return true, 被校验的类被持久性注解修饰。
     */
    public static boolean isMarked(Class<?> clazz) {
        boolean result;
        if (cache.containsKey(clazz.getName())) {
            result = cache.get(clazz.getName());
        } else {
            Persistable persistable = clazz.getAnnotation(Persistable.class);
            if (persistable != null) {
                result = persistable.persist();
            } else {
                result = false;
            }
            cache.put(clazz.getName(), result);
        }
        return result;
    }

    /**
     * 校验指定类是否被持久性注解修饰。
     *
     * @param className 被校验的类的名字。
     * @return true, 被校验的类被持久性注解修饰。
     */
    public static boolean isMarked(String className) {
        boolean result;
        if (cache.containsKey(className)) {
            result = cache.get(className);
        } else {
            Class<?> clazz = null;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException ignored) {
            }
            Persistable persistable;
            if (clazz != null && (persistable = clazz.getAnnotation(Persistable.class)) != null) {
                result = persistable.persist();
            } else {
                result = false;
            }
            // A name that failed to load is cached as false as well, so later calls for it never
            // retry Class.forName.
            cache.put(className, result);
        }
        return result;
    }

}
