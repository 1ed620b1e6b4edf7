// Stand-in for mobile-ffmpeg's ExecuteCallback: the return code of one run, 0 on success.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {

    void apply(long executionId, int returnCode);
}
