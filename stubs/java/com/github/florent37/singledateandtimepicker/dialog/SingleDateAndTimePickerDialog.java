// Stand-in for SingleDateAndTimePicker: a dialog with a date picker and a time picker that hands the chosen Date to a listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    private SingleDateAndTimePickerDialog() {
    }

    public static class Builder {
        private final Context mContext;
        private boolean mDisplayDays;
        private boolean mDisplayHours;
        private boolean mDisplayMinutes;
        private Listener mListener;
        private String mTitle;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder displayDays(boolean displayDays) {
            mDisplayDays = displayDays;
            return this;
        }

        public Builder displayHours(boolean displayHours) {
            mDisplayHours = displayHours;
            return this;
        }

        public Builder displayMinutes(boolean displayMinutes) {
            mDisplayMinutes = displayMinutes;
            return this;
        }

        public Builder listener(Listener listener) {
            mListener = listener;
            return this;
        }

        // Colours are looks only: accepted and ignored.
        public Builder mainColor(int mainColor) {
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            return this;
        }

        /**
         * Shows the pickers starting at now; OK hands the chosen date and time to the listener.
         * Fields whose picker is not displayed are left at today's date or at zero hour/minute.
         */
        public void display() {
            final Calendar calendar = Calendar.getInstance();

            final LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);

            final DatePicker datePicker = new DatePicker(mContext);
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (mDisplayDays) {
                layout.addView(datePicker);
            }

            final TimePicker timePicker = new TimePicker(mContext);
            timePicker.setIs24HourView(DateFormat.is24HourFormat(mContext));
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            if (mDisplayHours || mDisplayMinutes) {
                layout.addView(timePicker);
            }

            // The library shows its own bottom sheet of wheel pickers; this stub uses a platform
            // AlertDialog with the stock DatePicker and TimePicker instead.
            new AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    mDisplayHours ? timePicker.getCurrentHour() : 0,
                                    mDisplayMinutes ? timePicker.getCurrentMinute() : 0);

                            mListener.onDateSelected(picked.getTime());
                        }
                    })
                    .show();
        }
    }
}
