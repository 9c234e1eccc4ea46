/*
 * Lists pay channels by name through NameAdapter, which handles the rows and taps. Only the name
 * lookup for a PayType is defined here.
 */
package com.lj.app.shop.view.adapter;

import android.content.Context;

import com.lj.app.shop.model.entity.PayType;

import java.util.List;

/**
 * 结算渠道列表，每行一个渠道名。
 */
public class PayTypeAdapter extends NameAdapter<PayType> {

    public PayTypeAdapter(List<PayType> entities, Context context) {
        super(entities, context);
    }

    @Override
    protected String getName(PayType entity) {
        return entity.getName();
    }
}
