package c.k.a;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the short name of FragmentActivity. It extends the real AppCompatActivity so that
 * c.a.k.k can extend it and a fragment's e() can hand back the hosting activity as this type.
 */
public class f_2 extends AppCompatActivity {
    /** getSupportFragmentManager */
    public k r() {
        return new k(getSupportFragmentManager());
    }
}
