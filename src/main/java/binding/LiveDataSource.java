/*
 * Holds one MutableLiveData that observers can bind to.
 */
package binding;

import androidx.lifecycle.MutableLiveData;

public class LiveDataSource {

    public MutableLiveData liveData = new MutableLiveData();
}
