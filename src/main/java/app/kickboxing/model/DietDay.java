/*
 * A diet day's title with its meals, in a list that starts empty.
 */
package app.kickboxing.model;

import java.util.ArrayList;
import java.util.List;

public class DietDay {
    public String title;
    public List<Meal> meals = new ArrayList<>();
}
