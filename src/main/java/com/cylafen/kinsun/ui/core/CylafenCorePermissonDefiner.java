/*
 * Declares, for nine permission groups, one method that starts each request and a matching
 * doAfterRequest method for what follows it. The interface holds no logic, so pairing each request
 * with its follow-up and the order of calls rest with the implementers.
 */
package com.cylafen.kinsun.ui.core;

/**
 * 调用授权的接口
 */
public interface CylafenCorePermissonDefiner {


    public void cameraPermissonTask();

    public void microphonePermissonTask();

    public void phonePermissonTask();

    public void locationPermissonTask();

    public void storagePermissonTask();

    public void contactsPermissonTask();

    public void smsPermissonTask();

    public void sensorsPermissonTask();

    public void calendarPermissonTask();

    // 以下是权限请求后的操作
    public void doAfterRequestCameraPerm();

    public void doAfterRequestMicrophonePerm();

    public void doAfterRequestPhonePerm();

    public void doAfterRequestLocationPerm();

    public void doAfterRequestStoragePerm();

    public void doAfterRequestContactsPerm();

    public void doAfterRequestSMSPerm();

    public void doAfterRequestSensorsPerm();

    public void doAfterRequestCalendarPerm();

}
