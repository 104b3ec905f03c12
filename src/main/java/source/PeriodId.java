package source;

/** A media period: which period of the timeline it plays. */
public class PeriodId {

    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
