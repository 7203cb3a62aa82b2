package e.b.a.n.p.c;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/** Stand-in for the short name of Glide's RoundedCorners (final): hands on to one. */
public class w implements Transformation<Bitmap> {
    public final RoundedCorners r;

    public w(int roundingRadius) {
        r = new RoundedCorners(roundingRadius);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return r.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        r.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof w && r.equals(((w) o).r);
    }

    @Override
    public int hashCode() {
        return r.hashCode();
    }
}
