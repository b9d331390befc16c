package androidx.fragment.app;

import androidx.lifecycle.p0_2;

public final class d1 extends p0_2 {
    public final boolean flag;

    public d1(boolean flag) {
        this.flag = flag;
    }
}
