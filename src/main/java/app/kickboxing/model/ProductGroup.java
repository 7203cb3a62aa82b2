/*
 * A parcelable shopping group: an int id and a list of product strings, sent between screens and
 * copyable without sharing the list.
 */
package app.kickboxing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A shopping list group: its id and products. Passed as "STANDARD_PRODUCT"/"VEGETARIAN_PRODUCT".
 */
public class ProductGroup implements Parcelable {
    public int id;
    public List<String> items = new ArrayList<>();

    public ProductGroup() {
    }

    /**
     * Copies the list, so adding to or removing from one group's items leaves the other's
     * unchanged; the strings themselves are shared.
     */
    public ProductGroup(ProductGroup other) {
        id = other.id;
        items = new ArrayList<>(other.items);
    }

    public ProductGroup(Parcel in) {
        id = in.readInt();
        // createStringArrayList returns null if a null list was written, replacing the default
        // empty one.
        items = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeStringList(items);
    }

    public static final Creator<ProductGroup> CREATOR = new Creator<ProductGroup>() {
        @Override
        public ProductGroup createFromParcel(Parcel in) {
            return new ProductGroup(in);
        }

        @Override
        public ProductGroup[] newArray(int size) {
            return new ProductGroup[size];
        }
    };
}
