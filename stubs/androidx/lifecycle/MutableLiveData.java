// Stand-in for the mutable live data of androidx.lifecycle.
package androidx.lifecycle;

/**
 * setValue and postValue are not declared here.
 */
public class MutableLiveData extends LiveData {
}
