/*
 * Identifies a period by an opaque uid object.
 */
package source;

public class PeriodId {

    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
