// Stand-in for iFlytek speech (its cloud speech synthesis can't be reached from here).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
