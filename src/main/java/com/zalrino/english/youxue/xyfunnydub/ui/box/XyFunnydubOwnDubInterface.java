/*
 * Empty interface with no members; XyFunnydubNotPublishAdapter declares it.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

public interface XyFunnydubOwnDubInterface {
}
