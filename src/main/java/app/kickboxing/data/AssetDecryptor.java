/*
 * An identity transform: decrypt returns the very String it receives, null included, so callers
 * can route asset text through it unchanged.
 */
package app.kickboxing.data;

/**
 * The app hid its exercise, diet and product assets from a reader. No decoder is written: this
 * project's assets ship as plain JSON, and decrypt hands the text back unchanged.
 */
public class AssetDecryptor {

    public String password;
    public String s;

    public AssetDecryptor(String password, String s) {
        this.password = password;
        this.s = s;
    }

    public String decrypt(String text) {
        return text;
    }
}
