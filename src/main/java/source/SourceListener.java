/*
 * Receives load events with an index, a period id and load info.
 */
package source;

import load.LoadInfo;

public interface SourceListener {

    void onLoadEvent(int index, PeriodId periodId, LoadInfo info);
}
