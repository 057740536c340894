// Stand-in for Play services' OnFailureListener (not in the build): told why a task failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
