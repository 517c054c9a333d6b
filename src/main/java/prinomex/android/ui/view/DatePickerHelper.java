/*
 * Wraps a date picker dialog in an Rx Observable that shows the dialog on subscribe, then emits
 * the chosen date once and completes. The picker opens on today's date in the Lithuanian locale
 * and does not allow dates before today.
 */
package prinomex.android.ui.view;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.LocaleUtils;
import org.joda.time.DateTime;

import rx.Observable;

public class DatePickerHelper {
    public Observable<Calendar> showDatePicker(FragmentManager fragmentManager, Calendar[] disabledDays) {
        return Observable.create(subscriber -> {
            final DateTime currentTime = new DateTime(System.currentTimeMillis());
            // The picked values arrive with months starting at 0, as Calendar uses.
            DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                Calendar date = Calendar.getInstance();
                // getInstance keeps the current time of day; only the year, month and day are
                // replaced.
                date.set(year, monthOfYear, dayOfMonth);
                subscriber.onNext(date);
                subscriber.onCompleted();
            }, currentTime.getYear(), currentTime.getMonthOfYear() - 1, currentTime.getDayOfMonth());
            dialog.setLocale(LocaleUtils.toLocale("lt_LT"));
            // Sets the hour to 0 but keeps the current minutes, making today the earliest
            // selectable date.
            dialog.setMinDate(new DateTime().hourOfDay().withMinimumValue().toCalendar(Locale.getDefault()));
            dialog.autoDismiss(false);
            dialog.show(fragmentManager, null);

            dialog.setTimeZone(TimeZone.getDefault());
        });
    }
}
