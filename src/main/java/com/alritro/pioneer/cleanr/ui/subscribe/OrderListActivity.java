/*
 * Lists the user's orders. initView wires the back button and a vertical RecyclerView backed by
 * OrderListAdapter. Every onResume fetches the list again through the presenter and replaces the
 * adapter's data, so coming back from the refund screen shows fresh states.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityOrderListBinding;

public class OrderListActivity extends BaseActivity<ActivityOrderListBinding, OrderListPresenter> {

    private OrderListAdapter adapter;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override
    protected ActivityOrderListBinding getViewBinding() {
        return ActivityOrderListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
        adapter = new OrderListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the request fails, the presenter never calls back, and the list already on screen
        // stays as it is.
        mPresenter.getData(orders -> {
            adapter.setList(orders);
        });
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Makes ImmersionBar treat the toolbar as the title bar, so it sits below the status bar.
        return super.createStatusBarConfig().titleBar(R.id.toolbar);
    }
}
