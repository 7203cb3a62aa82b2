/*
 * Serves the steps of the current workout section and the full exercise list loaded from the
 * repository. sections starts empty, and getExerciseCount, getStep and getTotalDuration all index
 * sections by currentIndex, so sections must be filled and currentIndex must be in range before
 * they are called.
 */
package app.session;

import app.kickboxing.data.PlanRepository;
import app.kickboxing.model.ExerciseItem;
import app.kickboxing.model.WorkoutPlan;

import java.util.ArrayList;
import java.util.List;

public class WorkoutPlayer extends WorkoutBase
{
	public PlanRepository source;
	public List<WorkoutPlan> sections;
	public int currentIndex;
	public List<ExerciseItem> exercises;

	public WorkoutPlayer(PlanRepository source)
	{
		this.source = source;
		sections = new ArrayList<>();
		exercises = this.source.loadExercises();
	}

	public int getExerciseCount()
	{
		return sections.get(currentIndex).steps.size();
	}

	public ExerciseItem getExercise(int i)
	{
		// Indexes the full exercise list from the repository, not the current section's steps.
		return exercises.get(i);
	}

	/**
	 * Sums step.time over the current section; for example, steps of 30, 20 and 30 give 80.
	 */
	public int getTotalDuration() {
		int total = 0;
		for (WorkoutPlan.SectionStep step : sections.get(currentIndex).steps) {
			total += step.time;
		}
		return total;
	}

	public WorkoutPlan.SectionStep getStep(int i) {
		return  sections.get(currentIndex).steps.get(i);
	}
}
