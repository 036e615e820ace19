// Stand-in for iFlytek speech (its cloud speech synthesis can't be reached from here).
package com.iflytek.cloud;

/**
 * A synthesis error; the stand-in never fails, so it completes with none.
 */
public class SpeechError extends Exception {
}
