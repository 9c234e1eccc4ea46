/*
 * Lists the shop's settlement channels and opens PayTypeCreateActivity to add or edit one.
 * requestData queries payType objects for the current user's shop and refills the list. Tapping a
 * row opens the create screen with that row's name and objectId, while the right header button
 * opens it with no parameters. When a result with request code 0 and RESULT_OK returns, the list
 * is loaded again.
 */
package com.lj.app.shop.view.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.lj.app.shop.R;
import com.lj.app.shop.model.entity.PayType;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayTypeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    PayTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PayType> entities;

    @Override
    protected void initView() {
        setTitle("结算渠道");
        // Shows the header's right button, whose tap onClick handles by opening the create screen
        // for a new channel.
        showRightBtn();
        entities = new ArrayList<>();
        adapter = new PayTypeAdapter(entities, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("payType");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    // Clearing before the refill lets the reload after onActivityResult replace
                    // the list rather than append to it.
                    entities.clear();
                    for (AVObject object : list) {
                        Gson gson = new Gson();
                        PayType entity = gson.fromJson(object.toJSONObject().toString(), PayType.class);
                        entities.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.onClickListener(new PayTypeAdapter.MyClickListener() {
            @Override
            public void clickIndex(int pos) {
                PayType entity = entities.get(pos);
                HashMap<String, Object> params = new HashMap<>();
                // title and objectId identify the existing channel for the create screen; the
                // right button opens the same screen without them.
                params.put("title", entity.getName());
                params.put("objectId", entity.getObjectId());
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(PayTypeCreateActivity.class, params);
            }
        });
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                SkipUtil.getInstance(getActivity()).startNewActivity(PayTypeCreateActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the list as it is.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            requestData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_type;
    }
}
