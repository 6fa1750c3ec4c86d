/*
 * Base for fragments that own a view binding and an optional presenter. The presenter is attached
 * in onCreate, the binding is inflated in onCreateView and returned as the fragment view, and
 * initView then initData run in onActivityCreated, after both exist. The ImmersionBar status bar
 * style is built once and applied in onViewCreated and again on every onResume.
 */
package com.alritro.pioneer.cleanr.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;

/**
 * @ClassName: BaseFragment
 * @Description: base fragment
 */
public abstract class BaseFragment<VB extends ViewBinding,P extends BasePresenter> extends Fragment implements IView {
    protected VB mBinding;
    protected P mPresenter;
    private ImmersionBar mImmersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter=getPresenter();

        if(mPresenter!=null){
            mPresenter.onAttach(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding=getViewBinding(inflater,container,false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so the style is restored whenever the fragment returns to the
        // foreground.
        if(isStatusBarEnabled()){
            getStatusBarConfig().init();
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns null when the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * 会在{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} 之后调用，
     * {@link #onActivityCreated(Bundle)} 之前调用。通常用于对 Fragment 的 {@link View} 进行与状态栏有关的操作。
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    protected ImmersionBar getStatusBarConfig() {
        if(mImmersionBar==null){
            mImmersionBar=createStatusBarConfig();
        }
        return mImmersionBar;
    }

    protected ImmersionBar createStatusBarConfig(){



        // Same settings as BaseActivity, but built with the fragment as the owner.
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true,0.2f);

    }

    protected boolean isStatusBarDarkFont(){

        return true;
    }

    /**
     * 是否在fragment使用沉浸式
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mPresenter!=null){
            mPresenter.onDetach();
        }
        // Cleared after onDetach, so no presenter outlives the fragment.
        mPresenter=null;
    }

    protected boolean isActivityEnable(){
        // Also requires isAdded(), so a detached fragment or a finishing or destroyed host counts
        // as unusable; getActivity() is null-checked first.
        return getActivity()!=null&&!getActivity().isDestroyed() && !getActivity().isFinishing()&& isAdded() ;
    }

    abstract protected VB getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    abstract protected void initView();

    abstract protected P getPresenter();

    abstract protected void initData();
}
