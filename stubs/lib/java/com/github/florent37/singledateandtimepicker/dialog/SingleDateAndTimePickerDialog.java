// Stand-in for SingleDateAndTimePicker's SingleDateAndTimePickerDialog (library not served here).
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog built on the platform's android.app.DatePickerDialog, shown with wheels
 * (spinners). The chosen date goes to Listener.onDateSelected(Date) when the user confirms; with
 * hours or minutes shown, a TimePickerDialog follows and the date carries the chosen time,
 * otherwise the time is midnight.
 */
public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    private SingleDateAndTimePickerDialog() {
    }

    public static class Builder {

        private final Context mContext;
        private Integer mBackgroundColor;
        private Integer mMainColor;
        private Date mMaxDate;
        private boolean mDisplayHours = true;
        private boolean mDisplayMinutes = true;
        private String mTitle;
        private Listener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /** Colour of the dialog's buttons. */
        public Builder mainColor(int color) {
            mMainColor = color;
            return this;
        }

        /** The library's curved wheel look; the platform wheels have one look, so this changes nothing. */
        public Builder curved() {
            return this;
        }

        /** Latest date that can be chosen. */
        public Builder maxDateRange(Date maxDate) {
            mMaxDate = maxDate;
            return this;
        }

        /**
         * Formats the library's combined day wheel, which displayDays(false) hides; the platform
         * picker has no such wheel, so this changes nothing.
         */
        public Builder setDayFormatter(SimpleDateFormat formatter) {
            return this;
        }

        public Builder displayMinutes(boolean display) {
            mDisplayMinutes = display;
            return this;
        }

        public Builder displayHours(boolean display) {
            mDisplayHours = display;
            return this;
        }

        /** The library's combined day wheel; the platform picker has none, so this changes nothing. */
        public Builder displayDays(boolean display) {
            return this;
        }

        /** The platform date picker always shows the month wheel. */
        public Builder displayMonth(boolean display) {
            return this;
        }

        /** The platform date picker always shows the year wheel. */
        public Builder displayYears(boolean display) {
            return this;
        }

        /** The platform date picker always shows the day-of-month wheel. */
        public Builder displayDaysOfMonth(boolean display) {
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder listener(Listener listener) {
            mListener = listener;
            return this;
        }

        /** Shows the date picker, starting at today (or the latest allowed date if that is earlier). */
        public void display() {
            final Calendar start = Calendar.getInstance();
            if (mMaxDate != null && start.getTime().after(mMaxDate)) {
                start.setTime(mMaxDate);
            }
            DatePickerDialog dialog = new DatePickerDialog(mContext,
                    android.R.style.Theme_Holo_Light_Dialog,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Calendar chosen = Calendar.getInstance();
                            chosen.clear();
                            chosen.set(year, month, dayOfMonth);
                            if (mDisplayHours || mDisplayMinutes) {
                                pickTime(chosen);
                            } else {
                                deliver(chosen);
                            }
                        }
                    },
                    start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            if (mMaxDate != null) {
                dialog.getDatePicker().setMaxDate(mMaxDate.getTime());
            }
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mBackgroundColor != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(mBackgroundColor));
            }
            dialog.show();
            if (mMainColor != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mMainColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mMainColor);
            }
        }

        private void pickTime(final Calendar chosen) {
            Calendar now = Calendar.getInstance();
            new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    chosen.set(Calendar.HOUR_OF_DAY, mDisplayHours ? hourOfDay : 0);
                    chosen.set(Calendar.MINUTE, mDisplayMinutes ? minute : 0);
                    deliver(chosen);
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(mContext)).show();
        }

        private void deliver(Calendar chosen) {
            if (mListener != null) {
                mListener.onDateSelected(chosen.getTime());
            }
        }
    }
}
