/*
 * Lets the user choose a start day and an end day and returns them to the caller as a full-day
 * time range. initView parses the incoming startTime and endTime extras ("yyyy-MM-dd HH:mm:ss")
 * into startDate and endDate and shows them. Tapping either row opens a day-only picker that
 * overwrites the matching date. Saving checks both dates and puts "yyyy-MM-dd 00:00:00" and
 * "yyyy-MM-dd 23:59:59" strings into the launching intent, returned with RESULT_OK.
 */
package com.lj.app.shop.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lj.app.shop.R;
import com.lj.app.shop.view.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeScreenActivity extends BaseActivity {
    @BindView(R.id.start_tv)
    TextView startTV;
    @BindView(R.id.end_tv)
    TextView endTV;
    /**
     * Null until parsed from the extras or picked; saving needs both.
     */
    private Date startDate, endDate;

    @Override
    protected int getLayout() {
        return R.layout.activity_time_screen;
    }

    @Override
    protected void initView() {
        setTitle("筛选");
        showRightTitle("保存");
        Bundle bundle = getIntent().getExtras();
        // A ParseException is ignored, so the labels keep their layout text and any date not yet
        // parsed stays null until picked.
        try {
            startDate = getDateWithDateString(bundle.getString("startTime"));
            endDate = getDateWithDateString(bundle.getString("endTime"));
            startTV.setText(new SimpleDateFormat("yyyy年MM月dd日")
                    .format(startDate));
            endTV.setText(new SimpleDateFormat("yyyy年MM月dd日")
                    .format(endDate));
        } catch (ParseException e) {
        }

    }

    /**
     * Expects a full date-time string; a date without the time part fails to parse.
     */
    protected Date getDateWithDateString(String stringData) throws ParseException {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd " +
                "HH:mm:ss");
        return simpleDateFormat.parse(stringData);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The right-hand title, labelled by showRightTitle, acts as the save button.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startDate != null && endDate != null) {
                    // Only an end strictly before the start is rejected, so the same day for both
                    // gives one full-day range.
                    if (endDate.getTime() < startDate.getTime()) {
                        showError("结束时间必须大于开始时间");
                    } else {
                        Bundle bundle = new Bundle();
                        // Any time of day from the picker is dropped; start is widened to the
                        // day's first second and end to its last, matching the format initView
                        // parses.
                        bundle.putString("startTime",
                                new SimpleDateFormat("yyyy-MM-dd").format
                                        (startDate) + " 00:00:00");
                        bundle.putString("endTime",
                                new SimpleDateFormat("yyyy-MM-dd").format
                                        (endDate) + " 23:59:59");
                        // Reuses the launching intent so the caller reads startTime and endTime
                        // from the result extras.
                        getIntent().putExtras(bundle);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                } else {
                    showError("请选择时间");
                }

            }
        });
    }

    @OnClick({R.id.start_layout, R.id.end_layout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.start_layout:
                // A new picker is built on every tap; the selection replaces startDate at once and
                // is validated only on save.
                final TimePickerView startPicker = new TimePickerView.Builder(this, new
                        TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startDate = date;
                        startTV.setText(new SimpleDateFormat("yyyy年MM月dd日")
                                .format(startDate));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setTitleText("开始时间")
                        .build();
                startPicker.show();
                break;
            case R.id.end_layout:
                // Same as the start picker, but for endDate.
                final TimePickerView endPicker = new TimePickerView.Builder(this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                endDate = date;
                                endTV.setText(new SimpleDateFormat("yyyy年MM月dd日")
                                        .format(endDate));
                            }
                        })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setTitleText("结束时间")
                        .build();
                endPicker.show();
                break;
            default:
                break;
        }
    }
}
