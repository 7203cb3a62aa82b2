/*
 * Turns an x value into a dd/MM label by reading it as whole days since the epoch. Labels carry no
 * year, so days a year apart read the same.
 */
package app.kickboxing.core.callback;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * X-axis labels of the weight chart: x is a day number (days since the epoch), shown as its date.
 */
public class DateAxisFormatter extends e.d.b.a.f.d {
    public Context context;
    public SimpleDateFormat format = new SimpleDateFormat("dd/MM", Locale.getDefault());

    public DateAxisFormatter(Context context) {
        this.context = context;
        // day numbers count UTC days
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String a(float value, e.d.b.a.d.a axis) {
        // The cast truncates, so 3.0 and 3.9 give the same label.
        return format.format(new Date(TimeUnit.DAYS.toMillis((long) value)));
    }
}
