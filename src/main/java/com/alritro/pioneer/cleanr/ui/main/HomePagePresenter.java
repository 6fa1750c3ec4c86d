/*
 * Gives the home fragment its feature list and the one permission check that every tap and the
 * preload go through.
 */
package com.alritro.pioneer.cleanr.ui.main;

import android.content.Context;

import com.hjq.permissions.XXPermissions;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.main.data.HomeFunBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 首页presenter
 * </pre>
 */
public class HomePagePresenter extends BasePresenter<HomePageFragment> {

    public List<HomeFunBean> getList(Context context) {
        return HomeFunBean.getHomeFun(context);
    }

    /**
     * 判断当前权限是否放行
     * @param context
     * @return
     */
    public boolean isGranted(Context context) {
        // Checks the whole Constant.NEEDED_PERMISSIONS group in one call.
        return XXPermissions.isGranted(context, Constant.NEEDED_PERMISSIONS);
    }

}
