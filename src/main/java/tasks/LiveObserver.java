package tasks;

/** An observer of a LiveDataSource's live data. */
public interface LiveObserver {
}
