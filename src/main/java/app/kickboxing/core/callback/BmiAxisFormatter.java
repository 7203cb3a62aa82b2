/*
 * Adds nothing to DateAxisFormatter beyond passing the context up, so BMI chart labels come out
 * exactly like the weight chart's.
 */
package app.kickboxing.core.callback;

import android.content.Context;

/**
 * X-axis labels of the BMI chart: the same day-number dates as the weight chart.
 */
public class BmiAxisFormatter extends DateAxisFormatter {

    public BmiAxisFormatter(Context context) {
        super(context);
    }
}
