package com.garvavio.mobile.score.activity.fenxi;

import java.util.List;

/**
 * 分组：标题与子行。
 */
class StatGroup<T> {
    String title;
    List<T> children;

    public StatGroup(String title, List<T> children) {
        this.title = title;
        this.children = children;
    }
}
