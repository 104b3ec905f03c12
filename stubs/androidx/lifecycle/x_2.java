// Stand-in for the mutable live data of androidx.lifecycle.
package androidx.lifecycle;

public class x_2 extends v_2 {
}
