package e.b.a.r;

/** Stand-in for the short name of Glide's RequestOptions. */
public class e_2 extends a<e_2> {
}
