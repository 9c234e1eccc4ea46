// Stand-in for the Android-PickerView library: hands on to android.app.DatePickerDialog.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择，只支持年月日；选中的日期(当天 00:00)交给 OnTimeSelectListener，View 为 null。
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                builder.listener.onTimeSelect(calendar.getTime(), null);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (builder.title != null) {
            dialog.setTitle(builder.title);
        }
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * 只有 YEAR_MONTH_DAY 一种
         */
        public Builder setType(Type type) {
            // The argument is ignored, so the dialog always asks for year, month and day, whereas
            // the library's other types also bring in hours and minutes.
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
