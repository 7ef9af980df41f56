/*
 * Stand-in for the host app platform's resume listener (com.weltetia.common.frame.IResumeListener).
 */
package com.weltetia.common.frame;

public interface IResumeListener {
    void onResume();
}
