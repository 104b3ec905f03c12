package binding;

import androidx.lifecycle.x_2;

public class LiveDataSource {

    public x_2 liveData = new x_2();
}
