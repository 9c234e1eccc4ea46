/*
 * Lists remarks by name through NameAdapter. This class only decides which text of a RemarkEntity
 * each row shows.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;

import com.lj.app.shop.model.entity.RemarkEntity;

import java.util.List;

/**
 * 备注列表，每行一条备注。
 */
public class RemarkAdapter extends NameAdapter<RemarkEntity> {

    public RemarkAdapter(List<RemarkEntity> entities, Context context) {
        super(entities, context);
    }

    @Override
    protected String getName(RemarkEntity entity) {
        return entity.getName();
    }
}
