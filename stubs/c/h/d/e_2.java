package c.h.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for the short name of NotificationCompat.Builder: the real builder, with the fields
 * the callers set applied when a() builds.
 */
public class e_2 extends NotificationCompat.Builder {
    /** priority */
    public int l;
    /** holds the small icon and the flags */
    public Notification N = new Notification();
    /** content intent */
    public PendingIntent f;
    /** category */
    public String A;

    public e_2(Context context, String channelId) {
        super(context, channelId);
    }

    /** setContentTitle */
    public e_2 a(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setDefaults */
    public e_2 a(int defaults) {
        setDefaults(defaults);
        return this;
    }

    /** setFlag (2 ongoing, 16 auto cancel) */
    public e_2 a(int flag, boolean value) {
        if (value) N.flags |= flag; else N.flags &= ~flag;
        return this;
    }

    /** build */
    public Notification a() {
        Notification n = setSmallIcon(N.icon).setPriority(l).setContentIntent(f).setCategory(A).build();
        n.flags |= N.flags;
        return n;
    }
}
