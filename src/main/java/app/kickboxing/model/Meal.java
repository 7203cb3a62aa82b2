/*
 * A meal's name and its recipe strings, in a list that starts empty.
 */
package app.kickboxing.model;

import java.util.ArrayList;
import java.util.List;

public class Meal {
    public String name;
    public List<String> recipes = new ArrayList<>();
}
