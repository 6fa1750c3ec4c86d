/*
 * Immutable home entry, built only through getHomeFun. That method returns a new list of five
 * entries on each call, in type order 1 to 5, with labels resolved from the given Context's string
 * resources at call time.
 */
package com.alritro.pioneer.cleanr.ui.main.data;

import android.content.Context;

import com.alritro.pioneer.cleanr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One home list entry; type is what HomePageFragment switches on: 1 download clean, 2 app
 * manager, 3 QQ clean, 4 WeChat clean, 5 duplicate files.
 */
public class HomeFunBean {
    private final int type;
    private final String name;
    /**
     * Drawable resource id of the entry's icon.
     */
    private final int icon;

    private HomeFunBean(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    /**
     * List position is display position; type, not position, identifies the entry.
     */
    public static List<HomeFunBean> getHomeFun(Context context) {
        List<HomeFunBean> list = new ArrayList<>();
        list.add(new HomeFunBean(1, context.getString(R.string.home_fun_download), R.drawable.home_fun_ic_download));
        list.add(new HomeFunBean(2, context.getString(R.string.home_fun_app), R.drawable.home_fun_ic_app));
        list.add(new HomeFunBean(3, context.getString(R.string.home_fun_qq), R.drawable.home_fun_ic_qq));
        list.add(new HomeFunBean(4, context.getString(R.string.home_fun_wechat), R.drawable.home_fun_ic_wechat));
        list.add(new HomeFunBean(5, context.getString(R.string.home_fun_duplicate), R.drawable.home_fun_ic_duplicate));
        return list;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
