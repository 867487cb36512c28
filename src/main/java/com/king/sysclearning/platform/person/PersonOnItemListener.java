/*
 * Generic callback for item taps, long taps, and taps with an extra int.
 */
package com.king.sysclearning.platform.person;

public interface PersonOnItemListener<T> {
    void onItemClick(T data);

    void onItemLongClick(T data);

    void onItemClick(T data, int i);
}
