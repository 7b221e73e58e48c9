// Stand-in for the closed Play Core app update manager type; f is the implementation.
package com.google.android.play.core.appupdate;

public interface b_2 {
}
