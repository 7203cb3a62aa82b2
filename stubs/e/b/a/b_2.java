package e.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

/** Stand-in for the short name of Glide: c(Context) is with(); the nested types wrap what it gives. */
public class b_2 {
    /** with */
    public static Manager c(Context context) {
        return new Manager(Glide.with(context));
    }

    /** Wraps the real RequestManager. */
    public static class Manager {
        public final RequestManager m;

        Manager(RequestManager m) {
            this.m = m;
        }

        /** load */
        public Request a(Uri uri) {
            return new Request(m.load(uri));
        }
    }

    /** Wraps the real RequestBuilder. */
    public static class Request {
        public final RequestBuilder<Drawable> r;

        Request(RequestBuilder<Drawable> r) {
            this.r = r;
        }

        /** apply */
        public Request a(BaseRequestOptions<?> options) {
            return new Request(r.apply(options));
        }

        /** into */
        public void a(ImageView view) {
            r.into(view);
        }
    }
}
