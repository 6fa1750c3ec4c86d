/*
 * Base for activities that own a view binding and an optional presenter. onCreate inflates and
 * sets the binding, registers the activity with FinishActivityManager, attaches the presenter,
 * applies the status bar style, then runs initView and initData, so both hooks can use mBinding
 * and mPresenter. onDestroy detaches the presenter and hands the activity back to
 * FinishActivityManager.
 */
package com.alritro.pioneer.cleanr.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.util.FinishActivityManager;

/**
 * @ClassName: BaseActivity
 * @Description: base activity
 */
public abstract class BaseActivity<VB extends ViewBinding,P extends BasePresenter> extends AppCompatActivity implements IView {
    protected VB mBinding;
    protected P mPresenter;
    private ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
        FinishActivityManager.getManager().addActivity(this);
        mPresenter = getPresenter();
        // getPresenter may return null; the activity then runs without one, and onDestroy skips
        // onDetach.
        if(mPresenter!=null){
            mPresenter.onAttach(this);
        }
        if(isStatusBarEnabled()){
            getStatusBarConfig().init();
        }



        initView();
        initData();
    }

    public boolean isStatusBarEnabled(){

        return true;
    }

    protected ImmersionBar getStatusBarConfig(){
       // The ImmersionBar config is built once on first use and reused after that.
       if(mImmersionBar==null){
           mImmersionBar=createStatusBarConfig();
       }
       return mImmersionBar;
    }

    protected ImmersionBar createStatusBarConfig(){

        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    protected boolean isStatusBarDarkFont() {

        return true;
    }



    abstract protected VB getViewBinding();

    abstract protected void initView();

    abstract protected P getPresenter();

    abstract protected void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter !=null ){
            mPresenter.onDetach();
        }

        // Cleared after onDetach so the destroyed activity holds no presenter.
        mPresenter =null;

        FinishActivityManager.getManager().finishActivity(this);
    }

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    protected boolean isActivityEnable(){
        return !isDestroyed() && !isFinishing();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }




}
