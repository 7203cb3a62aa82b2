/*
 * Holds a labelled numeric range together with a type and a count; getValue returns minValue for
 * index 0, maxValue for index 1, and 0 for any other index.
 */
package app.ui.widgets;

public class ValueRange {
    public int type;
    public int count;
    public String label;
    public float minValue;
    public float maxValue;

    public ValueRange(int type, int count, String label, float minValue, float maxValue) {
        this.type = type;
        this.count = count;
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public float getValue(int index){
        if(index == 0){
            return minValue;
        } else if(index == 1){
            return maxValue;
        }

        return 0;
    }
}
