package com.garvavio.mobile.score.constants;

/**
 * 视图相关的几个枚举
 *
 */
public class ViewEnums {
    /// <summary>
    /// 对齐方式
    /// </summary>
    public enum Alignment {
        左,
        中,
        右
    }

    /// <summary>
    /// 手机客户端模块类型，比分/盘王
    /// </summary>
    public enum ModuleType {
        比分,
        盘王
    }

    /// <summary>
    /// 页面类型
    /// </summary>
    public enum PageType {
        首页比分,
        即时指数,
        资料库,
        赛果,
        赛程,
        滚球,
        关注回查,
        有奖比赛
    }

    /// <summary>
    /// 主题颜色枚举
    /// </summary>
    public enum ThemeColor {
        黑,
        白,
        灰,
        红,
        蓝
    }

    /// <summary>
    /// 分割线类型枚举
    /// </summary>
    public enum LineStyle {
        细线,
        大线,
        细无,
        大无
    }

    /// <summary>
    /// 分割线颜色枚举
    /// </summary>
    public enum LineColor {
        白,
        黄,
        红,
        蓝,
        无
    }

    /// <summary>
    /// 我的关注/顾问观点切换页面枚举
    /// </summary>
    public enum FollowTab {
        我的关注,
        顾问观点
    }

    /// <summary>
    /// 关注列表切换页面枚举
    /// </summary>
    public enum FollowListTab {
        顾问推荐,
        粉丝排行,
        他的粉丝,
        他的关注,
        我的粉丝,
        我的关注
    }

    /// <summary>
    /// 比赛种类枚举
    /// </summary>
    public enum ContestType {
        滚盘王,
        有奖比赛
    }

    /// <summary>
    /// 盘王高手枚举
    /// </summary>
    public enum ExpertType {
        盘王高手,
        足球分析,
        篮球分析
    }
}
