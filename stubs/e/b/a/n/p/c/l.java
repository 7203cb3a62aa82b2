package e.b.a.n.p.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Stand-in for the short name of Glide's DownsampleStrategy; c is CENTER_OUTSIDE (centre crop). */
public class l {
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;
}
