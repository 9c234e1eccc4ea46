/*
 * Lists the other user accounts of the current shop and opens RoleCreateActivity to add or edit
 * one. requestData queries the "_User" class for rows with the same shopId, leaving out the
 * logged-in user's own objectId, turns each into a UserEntity through Gson and refills the list
 * shared with RoleAdapter. A row tap passes username, name and objectId; the right button opens
 * the editor without them. On RESULT_OK for request code 0 the list is fetched again.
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
import com.lj.app.shop.model.entity.UserEntity;
import com.lj.app.shop.model.util.SkipUtil;
import com.lj.app.shop.view.activity.BaseActivity;
import com.lj.app.shop.view.adapter.RoleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoleActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    RoleAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is refilled in place and never reassigned.
     */
    private List<UserEntity> entities;

    @Override
    protected void initView() {
        setTitle("角色设置");
        // Shows the right_btn that onClick uses to open an empty editor.
        showRightBtn();

        entities = new ArrayList<>();
        adapter = new RoleAdapter(entities, getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    public void requestData(){
        this.showLoading();

        AVQuery<AVObject> avQuery = new AVQuery<>("_User");
        avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        // Excludes the signed-in account itself; a shop with three accounts shows two rows here.
        avQuery.whereNotEqualTo("objectId", AVUser.getCurrentUser().getObjectId());
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException e) {
                RoleActivity.this.dismissLoading();
                if(e == null){
                    // Clearing before refilling makes a reload replace rows, not duplicate them;
                    // an empty result empties the list.
                    entities.clear();
                    for(AVObject obj : avObjects){
                        // Each user object goes through JSON into UserEntity, so fields fill from
                        // matching JSON keys.
                        UserEntity entity = new Gson().fromJson(obj.toJSONObject().toString(), UserEntity.class);
                        entities.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                }
                else {
                    // On error the rows already shown are left unchanged.
                    RoleActivity.this.showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.onClickListener(new RoleAdapter.MyClickListener() {
            @Override
            public void clickIndex(int index) {
                UserEntity entity = entities.get(index);

                // Passes the account's username, name and objectId to RoleCreateActivity as launch
                // params.
                HashMap<String, Object> params = new HashMap<>();
                params.put("username", entity.getUsername());
                params.put("name", entity.getName());
                params.put("objectId", entity.getObjectId());
                SkipUtil.getInstance(RoleActivity.this.getActivity()).startNewActivityWithParams(RoleCreateActivity.class, params);
            }
        });
    }

    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View v){
        super.onClick(v);

        switch (v.getId()){
            case R.id.right_btn:
                // Launches the editor with no params, the add case.
                SkipUtil.getInstance(getActivity()).startNewActivity(RoleCreateActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request code 0 with RESULT_OK; any other result leaves the list as it
        // is.
        if(requestCode == 0 && resultCode == RESULT_OK){
            requestData();
        }
    }

    @Override
    protected int getLayout() {
        // Reuses the remark list layout, which supplies the recycler_view and right_btn that the
        // binding requires.
        return R.layout.activity_remark;
    }

}
