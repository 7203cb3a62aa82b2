/*
 * Holds a plan day's name and ordered steps; stepCounter starts at 0 and nothing here changes it.
 */
package app.kickboxing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One day (or level) of a plan file: its name and ordered steps.
 */
public class WorkoutPlan {
    public String name;
    public List<SectionStep> steps = new ArrayList<>();
    public int stepCounter = 0;

    /**
     * An exercise of the library (actionId, its index there) done for time; id is its order.
     */
    public static class SectionStep {
        public int actionId;
        public int time;
        public int id;

        /**
         * Sets only actionId and time; id stays 0 until assigned.
         */
        public SectionStep(int actionId, int time) {
            this.actionId = actionId;
            this.time = time;
        }
    }
}
