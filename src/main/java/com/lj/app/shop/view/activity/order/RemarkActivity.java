/*
 * Lists the current shop's remark rows and opens RemarkCreateActivity to add or edit one.
 * requestData queries the cloud class "remark" filtered by the user's shopId, converts each result
 * through Gson into a RemarkEntity and refills the list shared with RemarkAdapter. A row tap
 * passes that row's name and objectId; the right button opens the editor without them. On
 * RESULT_OK for request code 0 the list is fetched again.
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
import com.lj.app.shop.model.entity.RemarkEntity;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.RemarkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemarkActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    RemarkAdapter adapter;
    /**
     * The same list instance the adapter renders; it is cleared and refilled in place, never
     * replaced, so the adapter always sees current data.
     */
    private List<RemarkEntity> entities;

    @Override
    protected void initView() {
        setTitle("备注设置");
        // Shows the right_btn that onClick treats as the add action.
        showRightBtn();

        entities = new ArrayList<>();
        adapter = new RemarkAdapter(entities, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData(){
        this.showLoading();

        AVQuery<AVObject> avQuery = new AVQuery<>("remark");
        avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException e) {
                RemarkActivity.this.dismissLoading();
                if(e == null){
                    // Clearing first makes each reload replace rows instead of appending
                    // duplicates; an empty result leaves an empty list.
                    entities.clear();
                    for(AVObject obj : avObjects){
                        // Each cloud object is serialized to JSON and parsed into RemarkEntity, so
                        // entity fields fill from matching JSON keys.
                        RemarkEntity entity = new Gson().fromJson(obj.toJSONObject().toString(), RemarkEntity.class);
                        entities.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                }
                else {
                    // On error the previously shown rows stay unchanged.
                    RemarkActivity.this.showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.onClickListener(new RemarkAdapter.MyClickListener() {
            @Override
            public void clickIndex(int index) {
                // The index comes from the adapter and reads the same entities list it displays.
                RemarkEntity entity = entities.get(index);

                HashMap<String, Object> params = new HashMap<>();
                // "title" and "objectId" are the extras RemarkCreateActivity reads to enter edit
                // mode.
                params.put("title", entity.getName());
                params.put("objectId", entity.getObjectId());
                SkipUtil.getInstance(RemarkActivity.this.getActivity()).startNewActivityWithParams(RemarkCreateActivity.class, params);
            }
        });
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View v){
        super.onClick(v);

        switch (v.getId()){
            case R.id.right_btn:
                // Opens the editor without the title and objectId params, the create case.
                SkipUtil.getInstance(getActivity()).startNewActivity(RemarkCreateActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK on request code 0 triggers a reload; an editor closed without a result
        // leaves the list as it is.
        if(requestCode == 0 && resultCode == RESULT_OK){
            requestData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_remark;
    }

}
