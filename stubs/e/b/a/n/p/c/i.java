package e.b.a.n.p.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Stand-in for the short name of Glide's CenterCrop. */
public class i extends CenterCrop {
}
