package e.b.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/** Stand-in for the short name of Glide's BaseRequestOptions: the real one, with short names. */
public abstract class a<T extends a<T>> extends BaseRequestOptions<T> {
    /** transform(strategy, transformation) */
    public T b(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return downsample(strategy).transform(transformation);
    }

    /** transform(transformation, isRequired) */
    public T a(Transformation<Bitmap> transformation, boolean isRequired) {
        return isRequired ? transform(transformation) : optionalTransform(transformation);
    }
}
