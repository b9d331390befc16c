package models;

import androidx.lifecycle.p0_2;

public final class DefaultViewModel extends p0_2 {
}
